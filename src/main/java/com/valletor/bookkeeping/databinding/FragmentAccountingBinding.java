/*
 * Binds the fragment_accounting layout, whose root must be a LinearLayout. inflate builds the
 * tree, and bind finds 25 required children by id in a fixed order, throwing on the first one
 * missing. The found views become public final fields: one TextView and 16 Buttons, one EditText,
 * one LinearLayout, two RecyclerViews and four more TextViews. getRoot returns the cast root.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;

import com.valletor.bookkeeping.R;

/**
 * Holds the views of the fragment_accounting layout; bind fills every field or throws, so none is ever
 * null.
 */
public final class FragmentAccountingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView because that is the view class the layout declares for id basefun_btn_set.
   */
  @NonNull
  public final TextView basefunBtnSet;

  /**
   * btn0 to btn9 are bound from ids btn_0 to btn_9 in the same order.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  /**
   * btnComplete through btnRecall come from ids btn_complete, btn_delete, btn_dot, btn_minus,
   * btn_plus and btn_recall.
   */
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDot;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final Button btnRecall;

  /**
   * The only EditText in this binding; it is bound from id et_note.
   */
  @NonNull
  public final EditText etNote;

  @NonNull
  public final LinearLayout llCalendar;

  /**
   * Bound from id recyclerView, written in camel case unlike the other ids here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from id recyclerViewIncome, the second RecyclerView in this layout.
   */
  @NonNull
  public final RecyclerView recyclerViewIncome;

  @NonNull
  public final TextView tabExpense;

  @NonNull
  public final TextView tabIncome;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so the only way to get an instance is through bind, which has already found all 25
   * views.
   */
  private FragmentAccountingBinding(@NonNull LinearLayout rootView, @NonNull TextView basefunBtnSet, @NonNull Button btn0, @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4, @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8, @NonNull Button btn9, @NonNull Button btnComplete, @NonNull Button btnDelete, @NonNull Button btnDot, @NonNull Button btnMinus, @NonNull Button btnPlus, @NonNull Button btnRecall, @NonNull EditText etNote, @NonNull LinearLayout llCalendar, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewIncome, @NonNull TextView tabExpense, @NonNull TextView tabIncome, @NonNull TextView tvAmount, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.basefunBtnSet = basefunBtnSet;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnComplete = btnComplete;
    this.btnDelete = btnDelete;
    this.btnDot = btnDot;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnRecall = btnRecall;
    this.etNote = etNote;
    this.llCalendar = llCalendar;
    this.recyclerView = recyclerView;
    this.recyclerViewIncome = recyclerViewIncome;
    this.tabExpense = tabExpense;
    this.tabIncome = tabIncome;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose, so bind receives the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_accounting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field order, each writing id first, so the first failure decides the
    // message. Example: if only tv_date is missing, all 24 earlier lookups succeed, the last one
    // breaks, and the exception names tv_date.
    missingId: {
      id = R.id.basefun_btn_set;
      TextView basefunBtnSet = ViewBindings.findChildViewById(rootView, id);
      if (basefunBtnSet == null) {
        break missingId;
      }

      // Each digit key is checked separately, so a layout without btn_5 fails at that id even if
      // btn_6 to btn_9 exist.
      id = R.id.btn_0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_dot;
      Button btnDot = ViewBindings.findChildViewById(rootView, id);
      if (btnDot == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      Button btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      Button btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_recall;
      Button btnRecall = ViewBindings.findChildViewById(rootView, id);
      if (btnRecall == null) {
        break missingId;
      }

      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      // The id is recyclerView in camel case, so a layout that renames it to snake case fails
      // here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewIncome;
      RecyclerView recyclerViewIncome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIncome == null) {
        break missingId;
      }

      id = R.id.tab_expense;
      TextView tabExpense = ViewBindings.findChildViewById(rootView, id);
      if (tabExpense == null) {
        break missingId;
      }

      id = R.id.tab_income;
      TextView tabIncome = ViewBindings.findChildViewById(rootView, id);
      if (tabIncome == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAccountingBinding((LinearLayout) rootView, basefunBtnSet, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnComplete, btnDelete, btnDot, btnMinus, btnPlus, btnRecall, etNote, llCalendar, recyclerView, recyclerViewIncome, tabExpense, tabIncome, tvAmount, tvDate);
    }
    // This runs only after a break, so id is always the missing view's id, resolved here to its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
