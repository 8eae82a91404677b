/*
 * Gives typed access to the views of the fragment_index layout, whose root is a FrameLayout.
 * Either inflate overload loads the layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order, wraps the included empty-data view in its own binding and
 * hands everything to the private constructor. A missing child ends binding with a
 * NullPointerException naming its id, so a returned instance always has every field set.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.valletor.bookkeeping.R;

public final class FragmentIndexBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to FrameLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnBudget;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final ImageButton imgCalendar;

  @NonNull
  public final ImageView imgCatcard;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final ImageButton imgRight;

  /**
   * Holds a binding object rather than a View, built by IncludeEmptyDataBinding.bind from the view
   * with id include_empty.
   */
  @NonNull
  public final IncludeEmptyDataBinding includeEmpty;

  @NonNull
  public final ScrollView sllGroupview;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDayRange;

  @NonNull
  public final TextView tvExpense;

  @NonNull
  public final TextView tvIncome;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given and
   * checks nothing itself.
   */
  private FragmentIndexBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnBudget,
      @NonNull XUIGroupListView groupListView, @NonNull ImageButton imgCalendar,
      @NonNull ImageView imgCatcard, @NonNull ImageView imgLeft, @NonNull ImageView imgQuestion,
      @NonNull ImageView imgReward, @NonNull ImageButton imgRight,
      @NonNull IncludeEmptyDataBinding includeEmpty, @NonNull ScrollView sllGroupview,
      @NonNull TextView tvBalance, @NonNull TextView tvDateRange, @NonNull TextView tvDayRange,
      @NonNull TextView tvExpense, @NonNull TextView tvIncome) {
    this.rootView = rootView;
    this.btnBudget = btnBudget;
    this.groupListView = groupListView;
    this.imgCalendar = imgCalendar;
    this.imgCatcard = imgCatcard;
    this.imgLeft = imgLeft;
    this.imgQuestion = imgQuestion;
    this.imgReward = imgReward;
    this.imgRight = imgRight;
    this.includeEmpty = includeEmpty;
    this.sllGroupview = sllGroupview;
    this.tvBalance = tvBalance;
    this.tvDateRange = tvDateRange;
    this.tvDayRange = tvDayRange;
    this.tvExpense = tvExpense;
    this.tvIncome = tvIncome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always attaching false lets the inflater take layout params from parent
    // for the root without adding it there; the add happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception comes only after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so at any break id names exactly the view that was
    // not found; views are checked in the order below, so when several are missing only the
    // earliest is reported.
    missingId: {
      id = R.id.btn_budget;
      // findChildViewById returns null rather than throwing when no descendant of rootView has the
      // id, and that null is what the break tests.
      LinearLayout btnBudget = ViewBindings.findChildViewById(rootView, id);
      if (btnBudget == null) {
        break missingId;
      }

      id = R.id.groupListView;
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageButton imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.img_catcard;
      ImageView imgCatcard = ViewBindings.findChildViewById(rootView, id);
      if (imgCatcard == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_question;
      ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.img_reward;
      ImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageButton imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Built right after the null check, so a missing include is reported under include_empty
      // before any nested binding is attempted.
      IncludeEmptyDataBinding binding_includeEmpty = IncludeEmptyDataBinding.bind(includeEmpty);

      id = R.id.sll_groupview;
      ScrollView sllGroupview = ViewBindings.findChildViewById(rootView, id);
      if (sllGroupview == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_day_range;
      TextView tvDayRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRange == null) {
        break missingId;
      }

      id = R.id.tv_expense;
      TextView tvExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast to FrameLayout happens here, after
      // the lookups.
      return new FragmentIndexBinding((FrameLayout) rootView, btnBudget, groupListView, imgCalendar,
          imgCatcard, imgLeft, imgQuestion, imgReward, imgRight, binding_includeEmpty,
          sllGroupview, tvBalance, tvDateRange, tvDayRange, tvExpense, tvIncome);
    }
    // Example: if only tv_balance is absent, the first ten lookups pass, id is R.id.tv_balance at
    // the break, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
