/*
 * Binds the dailog_power2 layout: a LinearLayout with agree and disagree buttons plus a head and
 * an info TextView. It uses the same four view ids as the dailog_power binding and differs only in
 * the layout it inflates. bind finds each child in a fixed order and fails on the first missing
 * one.
 */
package com.sydevan.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydevan.sdk.R;

/**
 * 申请权限弹窗</p>
 */
public final class DailogPower2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 同意按钮
   */
  @NonNull
  public final Button powerBtnAgree;

  /**
   * 拒绝按钮
   */
  @NonNull
  public final Button powerBtnDisagree;

  /**
   * 权限名称
   */
  @NonNull
  public final TextView powerTextHead;

  /**
   * 权限说明
   */
  @NonNull
  public final TextView powerTextInfo;

  private DailogPower2Binding(@NonNull LinearLayout rootView, @NonNull Button powerBtnAgree,
      @NonNull Button powerBtnDisagree, @NonNull TextView powerTextHead,
      @NonNull TextView powerTextInfo) {
    this.rootView = rootView;
    this.powerBtnAgree = powerBtnAgree;
    this.powerBtnDisagree = powerBtnDisagree;
    this.powerTextHead = powerTextHead;
    this.powerTextInfo = powerTextInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogPower2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogPower2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout reference separates this binding from DailogPowerBinding. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dailog_power2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogPower2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup so that, after any break, it still holds the id that
    // returned null.
    missingId: {
      id = R.id.power_btn_agree;
      Button powerBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (powerBtnAgree == null) {
        break missingId;
      }

      id = R.id.power_btn_disagree;
      Button powerBtnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (powerBtnDisagree == null) {
        break missingId;
      }

      id = R.id.power_text_head;
      TextView powerTextHead = ViewBindings.findChildViewById(rootView, id);
      if (powerTextHead == null) {
        break missingId;
      }

      id = R.id.power_text_info;
      TextView powerTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (powerTextInfo == null) {
        break missingId;
      }

      // Reached only after all four children resolve; the root is cast to LinearLayout.
      return new DailogPower2Binding((LinearLayout) rootView, powerBtnAgree, powerBtnDisagree,
          powerTextHead, powerTextInfo);
    }
    // The numeric id becomes a package:type/entry name for the error text. With power_text_head
    // missing, both buttons resolve, then the exception names power_text_head and power_text_info
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
