/*
 * Holds typed references to the ten child views of the fragment_personal layout under its
 * LinearLayout root, so callers do not have to look each one up again. Callers either inflate the
 * layout, which hands the new tree to bind, or pass an already inflated root straight to bind.
 * bind resolves every child before building the object, so a returned instance has no null field,
 * and a layout lacking any of the ten fails at once with a NullPointerException.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.widget.AutoMoveTextView;

public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout after all lookups succeed,
   * so a layout whose root is another class throws ClassCastException there instead of the
   * missing-ID error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAutoMove;

  @NonNull
  public final LinearLayout llMoblie;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final AutoMoveTextView tvVisitorMarquee;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAutoMove, @NonNull LinearLayout llMoblie,
      @NonNull LinearLayout llNickname, @NonNull TextView tvId, @NonNull TextView tvLogout,
      @NonNull TextView tvMobile, @NonNull TextView tvNickname, @NonNull TextView tvQuit,
      @NonNull AutoMoveTextView tvVisitorMarquee) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAutoMove = llAutoMove;
    this.llMoblie = llMoblie;
    this.llNickname = llNickname;
    this.tvId = tvId;
    this.tvLogout = tvLogout;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvQuit = tvQuit;
    this.tvVisitorMarquee = tvVisitorMarquee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no parent to build layout params from,
    // and nothing is attached; use the three-argument form when the view goes into a known
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the parent only supplies layout params; attaching, when asked,
    // is done by the addView below, and bind then receives the same root object either way.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a null result leaves this block id
    // still names the absent view. Example: if tv_id and tv_quit are both missing, the block exits
    // at tv_id, the fifth lookup, and only tv_id is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_auto_move;
      LinearLayout llAutoMove = ViewBindings.findChildViewById(rootView, id);
      if (llAutoMove == null) {
        break missingId;
      }

      id = R.id.ll_moblie;
      LinearLayout llMoblie = ViewBindings.findChildViewById(rootView, id);
      if (llMoblie == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_visitor_marquee;
      AutoMoveTextView tvVisitorMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorMarquee == null) {
        break missingId;
      }

      return new FragmentPersonalBinding((LinearLayout) rootView, ivBack, llAutoMove, llMoblie,
          llNickname, tvId, tvLogout, tvMobile, tvNickname, tvQuit, tvVisitorMarquee);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // with something like id/tv_quit rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
