/*
 * Binds the six required child views of the fragment_ledger layout, under a LinearLayout root,
 * into public final fields. inflate loads the layout and calls bind. bind checks img_back,
 * tv_balance, tv_count, tv_expense, tv_income and tv_recorded in that order and throws a
 * NullPointerException naming the first one absent; otherwise the private constructor stores them.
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

public final class FragmentLedgerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExpense;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvRecorded;

  private FragmentLedgerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull TextView tvBalance, @NonNull TextView tvCount, @NonNull TextView tvExpense,
      @NonNull TextView tvIncome, @NonNull TextView tvRecorded) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tvBalance = tvBalance;
    this.tvCount = tvCount;
    this.tvExpense = tvExpense;
    this.tvIncome = tvIncome;
    this.tvRecorded = tvRecorded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form never attaches, so the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ledger, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLedgerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a view is missing the break leaves id pointing at that
    // view.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      id = R.id.tv_recorded;
      TextView tvRecorded = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorded == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast to LinearLayout here, so
      // another root type fails with ClassCastException.
      return new FragmentLedgerBinding((LinearLayout) rootView, imgBack, tvBalance, tvCount,
          tvExpense, tvIncome, tvRecorded);
    }
    // Example: with tv_count missing, img_back and tv_balance are found, id holds R.id.tv_count at
    // the break, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
