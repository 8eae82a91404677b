/*
 * Holds typed references to the eight required child views of the fragment_budgetdetails layout,
 * along with its LinearLayout root. The inflate overloads build the tree from that layout and hand
 * it to bind. bind looks up each view by id in a fixed order. It then either builds the binding
 * through the private constructor or throws an exception naming the first id it could not find.
 * All fields are final, so a binding always reflects the one tree it was built from.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentBudgetdetailsBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, where it is typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIGroupListView groupListView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScrollView sllGroupview;

  @NonNull
  public final TextView tvExcludeBudget;

  @NonNull
  public final TextView tvIncludeBudget;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOverview;

  /**
   * Only bind calls this constructor, and only after every argument has been found non-null.
   */
  private FragmentBudgetdetailsBinding(@NonNull LinearLayout rootView,
      @NonNull XUIGroupListView groupListView, @NonNull ImageView ivBack,
      @NonNull ScrollView sllGroupview, @NonNull TextView tvExcludeBudget,
      @NonNull TextView tvIncludeBudget, @NonNull TextView tvMoney, @NonNull TextView tvNum,
      @NonNull TextView tvOverview) {
    this.rootView = rootView;
    this.groupListView = groupListView;
    this.ivBack = ivBack;
    this.sllGroupview = sllGroupview;
    this.tvExcludeBudget = tvExcludeBudget;
    this.tvIncludeBudget = tvIncludeBudget;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvOverview = tvOverview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBudgetdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached, and the root's XML layout parameters
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBudgetdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the call returns the inflated root instead of
    // parent. Any requested attachment happens through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_budgetdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBudgetdetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // All lookups run inside this labelled block; any break skips the constructor and falls
    // through to the exception below.
    missingId: {
      id = R.id.groupListView;
      // groupListView is looked up first, so when it and later views are all absent, its id is the
      // one reported.
      XUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sll_groupview;
      // The lookup's generic result is cast to ScrollView here, so a view of another class
      // carrying this id throws ClassCastException instead of being bound.
      ScrollView sllGroupview = ViewBindings.findChildViewById(rootView, id);
      if (sllGroupview == null) {
        break missingId;
      }

      id = R.id.tv_exclude_budget;
      TextView tvExcludeBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeBudget == null) {
        break missingId;
      }

      id = R.id.tv_include_budget;
      TextView tvIncludeBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeBudget == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_overview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast then requires the root to be a
      // LinearLayout; any other root type throws ClassCastException.
      return new FragmentBudgetdetailsBinding((LinearLayout) rootView, groupListView, ivBack,
          sllGroupview, tvExcludeBudget, tvIncludeBudget, tvMoney, tvNum, tvOverview);
    }
    // Converts the id captured at the break into its resource name. For example, if tv_num is the
    // first absent view, the message ends in ":id/tv_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
