/*
 * Binds the dialog_property layout, the largest holder here, with twelve required children under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks the children
 * up one by one and builds the holder only when none is missing. Three RelativeLayout fields
 * (accountBalance, debt, limit) are bound separately from the EditText fields etAccountBalance,
 * etDebt and etLimit. A caller therefore has a distinct reference for the RelativeLayout and for
 * the EditText in each pair.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class DialogPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout under ID account_balance and a different reference from the EditText
   * etAccountBalance. debt with etDebt and limit with etLimit follow the same pattern.
   */
  @NonNull
  public final RelativeLayout accountBalance;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RelativeLayout debt;

  @NonNull
  public final EditText etAccountBalance;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final EditText etDebt;

  @NonNull
  public final EditText etLimit;

  @NonNull
  public final RelativeLayout limit;

  @NonNull
  public final LinearLayout llAccountType;

  /**
   * Declared as android.widget.Switch, so a layout that places some other switch class under
   * switch_include_total fails in bind with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final Switch switchIncludeTotal;

  @NonNull
  public final TextView tvSelectedType;

  /**
   * Private and reached only from bind; the argument order must match the order in which bind
   * passes its twelve found views.
   */
  private DialogPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountBalance, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull RelativeLayout debt,
      @NonNull EditText etAccountBalance, @NonNull EditText etAccountName,
      @NonNull EditText etDebt, @NonNull EditText etLimit, @NonNull RelativeLayout limit,
      @NonNull LinearLayout llAccountType, @NonNull Switch switchIncludeTotal,
      @NonNull TextView tvSelectedType) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.debt = debt;
    this.etAccountBalance = etAccountBalance;
    this.etAccountName = etAccountName;
    this.etDebt = etDebt;
    this.etLimit = etLimit;
    this.limit = limit;
    this.llAccountType = llAccountType;
    this.switchIncludeTotal = switchIncludeTotal;
    this.tvSelectedType = tvSelectedType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params, and attaching is a separate step. bind
    // therefore always receives the LinearLayout root, whereas inflating with true would hand back
    // the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPropertyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // The twelve IDs are checked in the written order, from account_balance to tv_selected_type.
    // If et_debt and limit are both absent, only et_debt is reported, because it is checked before
    // limit.
    missingId: {
      id = R.id.account_balance;
      RelativeLayout accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.debt;
      RelativeLayout debt = ViewBindings.findChildViewById(rootView, id);
      if (debt == null) {
        break missingId;
      }

      id = R.id.et_account_balance;
      EditText etAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (etAccountBalance == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_debt;
      EditText etDebt = ViewBindings.findChildViewById(rootView, id);
      if (etDebt == null) {
        break missingId;
      }

      id = R.id.et_limit;
      EditText etLimit = ViewBindings.findChildViewById(rootView, id);
      if (etLimit == null) {
        break missingId;
      }

      id = R.id.limit;
      RelativeLayout limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.ll_account_type;
      LinearLayout llAccountType = ViewBindings.findChildViewById(rootView, id);
      if (llAccountType == null) {
        break missingId;
      }

      id = R.id.switch_include_total;
      // findChildViewById returns a generic type, so the conversion to Switch happens at this
      // assignment. That is where a view of another class under this ID would fail.
      Switch switchIncludeTotal = ViewBindings.findChildViewById(rootView, id);
      if (switchIncludeTotal == null) {
        break missingId;
      }

      id = R.id.tv_selected_type;
      TextView tvSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedType == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here
      // after all twelve lookups have passed.
      return new DialogPropertyBinding((LinearLayout) rootView, accountBalance, btnCancel,
          btnConfirm, debt, etAccountBalance, etAccountName, etDebt, etLimit, limit,
          llAccountType, switchIncludeTotal, tvSelectedType);
    }
    // getResourceName turns the numeric ID left in id into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
