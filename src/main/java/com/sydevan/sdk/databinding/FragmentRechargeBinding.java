/*
 * Wraps fragment_recharge, a LinearLayout screen, and gives typed access to its recharge button,
 * back image, payment-method radio buttons and swipe-capable list. The inflate overloads inflate
 * the layout and pass it to bind, attaching it by hand only on request. bind resolves each child
 * by ID in a fixed order and stops at the first one that is missing. It returns an instance only
 * when all five children are found, so callers can use any field without a null check.
 */
package com.sydevan.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydevan.sdk.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatRadioButton payRbAlipay;

  @NonNull
  public final AppCompatRadioButton payRbWx;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  private FragmentRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecharge,
      @NonNull ImageView ivBack, @NonNull AppCompatRadioButton payRbAlipay,
      @NonNull AppCompatRadioButton payRbWx, @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.ivBack = ivBack;
    this.payRbAlipay = payRbAlipay;
    this.payRbWx = payRbWx;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards means parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btn_recharge, iv_back, pay_rb_alipay, pay_rb_wx, recycler_view. For
    // example, if pay_rb_wx and recycler_view are both absent, the break happens at pay_rb_wx and
    // the exception names only that ID.
    missingId: {
      id = R.id.btn_recharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pay_rb_alipay;
      // The generic lookup's result is cast on assignment. A view with this ID but of another
      // class throws ClassCastException instead of the missing-view exception.
      AppCompatRadioButton payRbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (payRbAlipay == null) {
        break missingId;
      }

      id = R.id.pay_rb_wx;
      AppCompatRadioButton payRbWx = ViewBindings.findChildViewById(rootView, id);
      if (payRbWx == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The constructor is reached only after all five checks pass. The root cast fails if the
      // layout root is not a LinearLayout.
      return new FragmentRechargeBinding((LinearLayout) rootView, btnRecharge, ivBack, payRbAlipay,
          payRbWx, recyclerView);
    }
    // id still holds the first ID that failed, and it is turned into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
