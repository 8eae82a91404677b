/*
 * Gives the fragment_mine layout typed access to eighteen required child views: an avatar image,
 * fourteen LinearLayouts, two TextViews and an AutoMoveTextView. Both inflate overloads inflate
 * the layout and pass its root to bind. bind finds each child by id in declaration order and hands
 * them all to the private constructor. The first child not found ends binding with a
 * NullPointerException naming its id, so a returned instance always has every field set; the
 * object holds no other state.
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

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final LinearLayout layoutAbout;

  /**
   * Bound from layout_my_account, a different id from the ll_myaccount behind llMyaccount, so the
   * two fields refer to separate views.
   */
  @NonNull
  public final LinearLayout layoutMyAccount;

  @NonNull
  public final LinearLayout layoutVisitor;

  @NonNull
  public final LinearLayout llBudget;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llMyaccount;

  @NonNull
  public final LinearLayout llMyvip;

  @NonNull
  public final LinearLayout llPasswordlock;

  @NonNull
  public final LinearLayout llPersonal;

  @NonNull
  public final LinearLayout llProperty;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final TextView tvJoinVip;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final AutoMoveTextView tvVisitorMarquee;

  /**
   * Private, so bind is the only path that creates an instance; it stores the nineteen references
   * without checks.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUserAvatar,
      @NonNull LinearLayout layoutAbout, @NonNull LinearLayout layoutMyAccount,
      @NonNull LinearLayout layoutVisitor, @NonNull LinearLayout llBudget,
      @NonNull LinearLayout llCalendar, @NonNull LinearLayout llCategory,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llMyaccount,
      @NonNull LinearLayout llMyvip, @NonNull LinearLayout llPasswordlock,
      @NonNull LinearLayout llPersonal, @NonNull LinearLayout llProperty,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llService, @NonNull TextView tvJoinVip,
      @NonNull TextView tvUsername, @NonNull AutoMoveTextView tvVisitorMarquee) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
    this.layoutAbout = layoutAbout;
    this.layoutMyAccount = layoutMyAccount;
    this.layoutVisitor = layoutVisitor;
    this.llBudget = llBudget;
    this.llCalendar = llCalendar;
    this.llCategory = llCategory;
    this.llFeedback = llFeedback;
    this.llMyaccount = llMyaccount;
    this.llMyvip = llMyvip;
    this.llPasswordlock = llPasswordlock;
    this.llPersonal = llPersonal;
    this.llProperty = llProperty;
    this.llRecharge = llRecharge;
    this.llService = llService;
    this.tvJoinVip = tvJoinVip;
    this.tvUsername = tvUsername;
    this.tvVisitorMarquee = tvVisitorMarquee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so the root's layout params come from parent
    // while attaching stays under the flag below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found;
    // lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.img_userAvatar;
      // findChildViewById returns null rather than throwing when no descendant of rootView carries
      // the id, and that null is what the break tests.
      ImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_about;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_my_account;
      LinearLayout layoutMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyAccount == null) {
        break missingId;
      }

      id = R.id.layout_visitor;
      LinearLayout layoutVisitor = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisitor == null) {
        break missingId;
      }

      id = R.id.ll_budget;
      LinearLayout llBudget = ViewBindings.findChildViewById(rootView, id);
      if (llBudget == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_myaccount;
      LinearLayout llMyaccount = ViewBindings.findChildViewById(rootView, id);
      if (llMyaccount == null) {
        break missingId;
      }

      id = R.id.ll_myvip;
      LinearLayout llMyvip = ViewBindings.findChildViewById(rootView, id);
      if (llMyvip == null) {
        break missingId;
      }

      id = R.id.ll_passwordlock;
      LinearLayout llPasswordlock = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordlock == null) {
        break missingId;
      }

      id = R.id.ll_personal;
      LinearLayout llPersonal = ViewBindings.findChildViewById(rootView, id);
      if (llPersonal == null) {
        break missingId;
      }

      id = R.id.ll_property;
      LinearLayout llProperty = ViewBindings.findChildViewById(rootView, id);
      if (llProperty == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.tv_join_vip;
      TextView tvJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinVip == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_visitor_marquee;
      // The assignment to AutoMoveTextView casts the result, so a view of another class under this
      // id fails with ClassCastException here instead of the NullPointerException used for missing
      // ids.
      AutoMoveTextView tvVisitorMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorMarquee == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast of rootView to LinearLayout
      // happens last.
      return new FragmentMineBinding((LinearLayout) rootView, imgUserAvatar, layoutAbout,
          layoutMyAccount, layoutVisitor, llBudget, llCalendar, llCategory, llFeedback, llMyaccount,
          llMyvip, llPasswordlock, llPersonal, llProperty, llRecharge, llService, tvJoinVip,
          tvUsername, tvVisitorMarquee);
    }
    // Example: with only ll_feedback absent, the seven lookups before it pass, the eighth breaks
    // with id = R.id.ll_feedback, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from rootView.getResources(), so the message shows the readable id rather
    // than its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
