/*
 * Holds typed references to the ten child views of the fragment_property_add layout, among them an
 * EditText, a Switch and several LinearLayout and TextView rows, under a LinearLayout root. The
 * two inflate overloads build the tree from the layout resource and then call bind; bind can also
 * be used alone on a root inflated elsewhere. Every field is final and set once in the private
 * constructor, which bind reaches only after all ten lookups return non-null views.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class FragmentPropertyAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Separate from etAccountBalance: this is the RelativeLayout under account_balance, while the
   * EditText sits under et_account_balance.
   */
  @NonNull
  public final RelativeLayout accountBalance;

  @NonNull
  public final EditText etAccountBalance;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llAccountName;

  @NonNull
  public final LinearLayout llAccountType;

  /**
   * findChildViewById is generic, so assigning its result to this Switch type casts it; a view of
   * another class under switch_include_total throws ClassCastException during bind.
   */
  @NonNull
  public final Switch switchIncludeTotal;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectedName;

  @NonNull
  public final TextView tvSelectedType;

  /**
   * Several neighbouring parameters share a type (four TextViews end the list), so swapping two
   * arguments would still compile but bind the wrong views.
   */
  private FragmentPropertyAddBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountBalance, @NonNull EditText etAccountBalance,
      @NonNull ImageView imgBack, @NonNull LinearLayout llAccountName,
      @NonNull LinearLayout llAccountType, @NonNull Switch switchIncludeTotal,
      @NonNull TextView tvBalance, @NonNull TextView tvSave, @NonNull TextView tvSelectedName,
      @NonNull TextView tvSelectedType) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.etAccountBalance = etAccountBalance;
    this.imgBack = imgBack;
    this.llAccountName = llAccountName;
    this.llAccountType = llAccountType;
    this.switchIncludeTotal = switchIncludeTotal;
    this.tvBalance = tvBalance;
    this.tvSave = tvSave;
    this.tvSelectedName = tvSelectedName;
    this.tvSelectedType = tvSelectedType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropertyAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is a separate addView
    // step, so bind always works on the root this call returns.
    View root = inflater.inflate(R.layout.fragment_property_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertyAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order listed and the first null stops the rest. Example: a layout missing
    // both img_back and tv_save reports img_back only, since img_back is checked third and tv_save
    // eighth.
    missingId: {
      id = R.id.account_balance;
      RelativeLayout accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.et_account_balance;
      EditText etAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (etAccountBalance == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_account_name;
      LinearLayout llAccountName = ViewBindings.findChildViewById(rootView, id);
      if (llAccountName == null) {
        break missingId;
      }

      id = R.id.ll_account_type;
      LinearLayout llAccountType = ViewBindings.findChildViewById(rootView, id);
      if (llAccountType == null) {
        break missingId;
      }

      id = R.id.switch_include_total;
      Switch switchIncludeTotal = ViewBindings.findChildViewById(rootView, id);
      if (switchIncludeTotal == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_selected_name;
      TextView tvSelectedName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedName == null) {
        break missingId;
      }

      id = R.id.tv_selected_type;
      TextView tvSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedType == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; the cast to LinearLayout
      // is the last check and throws ClassCastException for a root of any other class.
      return new FragmentPropertyAddBinding((LinearLayout) rootView, accountBalance,
          etAccountBalance, imgBack, llAccountName, llAccountType, switchIncludeTotal, tvBalance,
          tvSave, tvSelectedName, tvSelectedType);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource, for example ending in id/tv_selected_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
