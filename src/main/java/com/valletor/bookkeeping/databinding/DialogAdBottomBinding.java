/*
 * Binds the views of the dialog_ad_bottom layout to typed final fields so callers can reach them
 * without their own lookups. Both inflate overloads inflate the layout and pass the root to bind,
 * and bind can also be called on a root inflated elsewhere. bind resolves every required id in a
 * fixed order and builds the object only when all of them are found. Otherwise it throws, naming
 * the first missing id. An instance holds only the view references stored once by the constructor.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class DialogAdBottomBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the root it is given to LinearLayout, so
   * that root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and every public view field below are non-null once bind returns, because bind
   * throws before constructing if any lookup comes back null.
   */
  @NonNull
  public final Button btnOpenReward;

  @NonNull
  public final Button btnOpenVip;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressBarBase;

  /**
   * The five cards, like the five guidelines and five marks, each come from their own numbered id,
   * for example rl_card_1 through rl_card_5.
   */
  @NonNull
  public final RelativeLayout rlCard1;

  @NonNull
  public final RelativeLayout rlCard2;

  @NonNull
  public final RelativeLayout rlCard3;

  @NonNull
  public final RelativeLayout rlCard4;

  @NonNull
  public final RelativeLayout rlCard5;

  @NonNull
  public final TextView tvCloseAuto;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewMark1;

  @NonNull
  public final View viewMark2;

  @NonNull
  public final View viewMark3;

  @NonNull
  public final View viewMark4;

  @NonNull
  public final View viewMark5;

  /**
   * Private, so instances come only from bind, which has already checked every argument; this
   * constructor just stores the references and looks nothing up.
   */
  private DialogAdBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenReward,
      @NonNull Button btnOpenVip, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull ImageView ivClose, @NonNull ProgressBar progressBarBase,
      @NonNull RelativeLayout rlCard1, @NonNull RelativeLayout rlCard2,
      @NonNull RelativeLayout rlCard3, @NonNull RelativeLayout rlCard4,
      @NonNull RelativeLayout rlCard5, @NonNull TextView tvCloseAuto, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View viewMark1, @NonNull View viewMark2,
      @NonNull View viewMark3, @NonNull View viewMark4, @NonNull View viewMark5) {
    this.rootView = rootView;
    this.btnOpenReward = btnOpenReward;
    this.btnOpenVip = btnOpenVip;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.ivClose = ivClose;
    this.progressBarBase = progressBarBase;
    this.rlCard1 = rlCard1;
    this.rlCard2 = rlCard2;
    this.rlCard3 = rlCard3;
    this.rlCard4 = rlCard4;
    this.rlCard5 = rlCard5;
    this.tvCloseAuto = tvCloseAuto;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewMark1 = viewMark1;
    this.viewMark2 = viewMark2;
    this.viewMark3 = viewMark3;
    this.viewMark4 = viewMark4;
    this.viewMark5 = viewMark5;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere; the caller must add it.
   */
  @NonNull
  public static DialogAdBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and then adds the root itself when attachToParent is true; in that
   * case parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogAdBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params that
    // suit that parent.
    View root = inflater.inflate(R.layout.dialog_ad_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as bind's exception, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Looks up twenty-two views under rootView in field order; ViewBindings.findChildViewById
   * searches rootView's descendants, not rootView itself.
   */
  @NonNull
  public static DialogAdBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that at any break it holds the id that was not
      // found. For example, if btn_open_reward exists but btn_open_vip does not, the second break
      // leaves id equal to R.id.btn_open_vip.
      id = R.id.btn_open_reward;
      // The lookup is generic, so a view of another class carrying this id fails with a
      // ClassCastException at this assignment instead of taking the missing-view path.
      Button btnOpenReward = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenReward == null) {
        break missingId;
      }

      id = R.id.btn_open_vip;
      Button btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline_4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline_5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress_bar_base;
      ProgressBar progressBarBase = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBase == null) {
        break missingId;
      }

      id = R.id.rl_card_1;
      RelativeLayout rlCard1 = ViewBindings.findChildViewById(rootView, id);
      if (rlCard1 == null) {
        break missingId;
      }

      id = R.id.rl_card_2;
      RelativeLayout rlCard2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCard2 == null) {
        break missingId;
      }

      id = R.id.rl_card_3;
      RelativeLayout rlCard3 = ViewBindings.findChildViewById(rootView, id);
      if (rlCard3 == null) {
        break missingId;
      }

      id = R.id.rl_card_4;
      RelativeLayout rlCard4 = ViewBindings.findChildViewById(rootView, id);
      if (rlCard4 == null) {
        break missingId;
      }

      id = R.id.rl_card_5;
      RelativeLayout rlCard5 = ViewBindings.findChildViewById(rootView, id);
      if (rlCard5 == null) {
        break missingId;
      }

      id = R.id.tv_close_auto;
      TextView tvCloseAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAuto == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_mark_1;
      View viewMark1 = ViewBindings.findChildViewById(rootView, id);
      if (viewMark1 == null) {
        break missingId;
      }

      id = R.id.view_mark_2;
      View viewMark2 = ViewBindings.findChildViewById(rootView, id);
      if (viewMark2 == null) {
        break missingId;
      }

      id = R.id.view_mark_3;
      View viewMark3 = ViewBindings.findChildViewById(rootView, id);
      if (viewMark3 == null) {
        break missingId;
      }

      id = R.id.view_mark_4;
      View viewMark4 = ViewBindings.findChildViewById(rootView, id);
      if (viewMark4 == null) {
        break missingId;
      }

      id = R.id.view_mark_5;
      View viewMark5 = ViewBindings.findChildViewById(rootView, id);
      if (viewMark5 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogAdBottomBinding((LinearLayout) rootView, btnOpenReward, btnOpenVip,
          guideline1, guideline2, guideline3, guideline4, guideline5, ivClose, progressBarBase,
          rlCard1, rlCard2, rlCard3, rlCard4, rlCard5, tvCloseAuto, tvSubTitle, tvTitle, viewMark1,
          viewMark2, viewMark3, viewMark4, viewMark5);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so in the example
    // above the message ends with id/btn_open_vip instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and callers of either inflate overload
    // receive the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
