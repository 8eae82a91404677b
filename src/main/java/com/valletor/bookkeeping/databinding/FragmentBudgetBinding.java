/*
 * Binds the fragment_budget layout into one object with a typed, non-null field for each of
 * sixteen required child views, so callers avoid repeated lookups and casts. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each view by id in a fixed order
 * and stops at the first one that is absent. On success the private constructor stores the root
 * and every view, and none of these fields change afterwards. On failure bind throws a
 * NullPointerException that names the missing id, so a tree lacking any of these ids never yields
 * a half-filled binding.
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

import com.github.mikephil.charting.charts.PieChart;
import com.valletor.bookkeeping.R;

public final class FragmentBudgetBinding implements ViewBinding {
  /**
   * Top of the bound tree, exposed only through getRoot; bind casts the view it receives to
   * LinearLayout, so a root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so it keeps pointing at
   * the same child for the life of the binding.
   */
  @NonNull
  public final PieChart chartPie;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditBudget;

  @NonNull
  public final ImageView ivQuery;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDayExpense;

  @NonNull
  public final TextView tvDayRange;

  @NonNull
  public final TextView tvDaySurplus;

  @NonNull
  public final TextView tvExpense;

  @NonNull
  public final TextView tvMonthBudget;

  @NonNull
  public final TextView tvSurplus;

  @NonNull
  public final TextView tvTotalBudget;

  @NonNull
  public final TextView tvYearBudget;

  /**
   * Private, so bind is the only way to create a binding; the constructor just stores references
   * and relies on bind having rejected every null beforehand.
   */
  private FragmentBudgetBinding(@NonNull LinearLayout rootView, @NonNull PieChart chartPie,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull ImageView ivBack,
      @NonNull ImageView ivEditBudget, @NonNull ImageView ivQuery,
      @NonNull LinearLayout llDetails, @NonNull TextView tvDateRange,
      @NonNull TextView tvDayExpense, @NonNull TextView tvDayRange,
      @NonNull TextView tvDaySurplus, @NonNull TextView tvExpense, @NonNull TextView tvMonthBudget,
      @NonNull TextView tvSurplus, @NonNull TextView tvTotalBudget, @NonNull TextView tvYearBudget) {
    this.rootView = rootView;
    this.chartPie = chartPie;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.ivBack = ivBack;
    this.ivEditBudget = ivEditBudget;
    this.ivQuery = ivQuery;
    this.llDetails = llDetails;
    this.tvDateRange = tvDateRange;
    this.tvDayExpense = tvDayExpense;
    this.tvDayRange = tvDayRange;
    this.tvDaySurplus = tvDaySurplus;
    this.tvExpense = tvExpense;
    this.tvMonthBudget = tvMonthBudget;
    this.tvSurplus = tvSurplus;
    this.tvTotalBudget = tvTotalBudget;
    this.tvYearBudget = tvYearBudget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the inflated root is left detached and the layout
   * parameters declared on it in XML are not applied.
   */
  @NonNull
  public static FragmentBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so this call returns the inflated root rather than parent,
    // which is what bind needs. parent is still passed so the inflater can build the root's layout
    // parameters, and the addView below performs any requested attachment.
    View root = inflater.inflate(R.layout.fragment_budget, parent, false);
    // Asking for attachment with a null parent makes parent.addView throw a NullPointerException,
    // so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBudgetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Any lookup that finds nothing breaks out of this labelled block straight to the error path.
    // Only a run in which all sixteen lookups succeed reaches the return inside it.
    missingId: {
      // id is assigned before each lookup so that it still names the failed view after a break.
      // Reordering these pairs changes which id is reported when several views are missing, but
      // not whether bind fails.
      id = R.id.chart_pie;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its generic result is cast to PieChart at this assignment, so a different view class
      // carrying this id throws ClassCastException.
      PieChart chartPie = ViewBindings.findChildViewById(rootView, id);
      if (chartPie == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_budget;
      ImageView ivEditBudget = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBudget == null) {
        break missingId;
      }

      id = R.id.iv_query;
      ImageView ivQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivQuery == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_day_expense;
      TextView tvDayExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvDayExpense == null) {
        break missingId;
      }

      id = R.id.tv_day_range;
      TextView tvDayRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRange == null) {
        break missingId;
      }

      id = R.id.tv_day_surplus;
      TextView tvDaySurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySurplus == null) {
        break missingId;
      }

      id = R.id.tv_expense;
      TextView tvExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.tv_month_budget;
      TextView tvMonthBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthBudget == null) {
        break missingId;
      }

      id = R.id.tv_surplus;
      TextView tvSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplus == null) {
        break missingId;
      }

      id = R.id.tv_total_budget;
      TextView tvTotalBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBudget == null) {
        break missingId;
      }

      id = R.id.tv_year_budget;
      TextView tvYearBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvYearBudget == null) {
        break missingId;
      }

      // The views reach the constructor in the same order as its parameters. This cast requires
      // the layout's root to be a LinearLayout.
      return new FragmentBudgetBinding((LinearLayout) rootView, chartPie, imgLeft, imgRight, ivBack,
          ivEditBudget, ivQuery, llDetails, tvDateRange, tvDayExpense, tvDayRange, tvDaySurplus,
          tvExpense, tvMonthBudget, tvSurplus, tvTotalBudget, tvYearBudget);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name. For example, if
    // tv_day_range is the first absent view, id holds R.id.tv_day_range and the message ends in
    // ":id/tv_day_range".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind, so callers get
    // either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
