/*
 * Connects the dialog_guide_tips layout to typed view references. The inflate overloads build the
 * view tree from that layout and pass its root to bind. bind finds seven required children by ID
 * and stores them, with the LinearLayout root, in final fields of one holder. Callers read the
 * public fields and show getRoot as the dialog's content. bind also accepts a tree inflated
 * elsewhere, as long as the root is a LinearLayout and every ID is present.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.valletor.bookkeeping.R;

public final class DialogGuideTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbIgnore;

  @NonNull
  public final XUIAlphaImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final XUIAlphaTextView tvNext;

  @NonNull
  public final XUIAlphaTextView tvPrevious;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded; the
   * arguments are not checked again here.
   */
  private DialogGuideTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbIgnore, @NonNull XUIAlphaImageView ivClose,
      @NonNull AppCompatImageView ivTop, @NonNull TextView tvContent,
      @NonNull XUIAlphaTextView tvNext, @NonNull XUIAlphaTextView tvPrevious,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbIgnore = cbIgnore;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps the layout's own root for bind,
    // because inflating with true would return the parent instead. A caller that passes true must
    // also pass a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_guide_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // When a lookup fails, id still holds the ID that was being checked, and the code after the
    // block reads it. For example, if tv_next and tv_title are both absent, the search stops at
    // tv_next and only that ID is reported.
    missingId: {
      id = R.id.cb_ignore;
      AppCompatCheckBox cbIgnore = ViewBindings.findChildViewById(rootView, id);
      if (cbIgnore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      XUIAlphaImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      XUIAlphaTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      XUIAlphaTextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException, even after every child was found.
      return new DialogGuideTipsBinding((LinearLayout) rootView, cbIgnore, ivClose, ivTop,
          tvContent, tvNext, tvPrevious, tvTitle);
    }
    // getResourceName turns the integer ID into its package:id/entry name, so the message shows a
    // readable name such as id/cb_ignore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
