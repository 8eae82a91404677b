/*
 * Binds the dailog_power2 layout: a LinearLayout root with two Buttons and two TextViews, looked
 * up by the same four ids that DailogPowerBinding uses for dailog_power. The inflate overloads
 * build the tree and delegate to bind, which resolves the children in a fixed order. bind either
 * returns a fully populated holder or throws a NullPointerException naming the first child it
 * could not find.
 */
package com.valletor.bookkeeping.databinding;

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

import com.valletor.bookkeeping.R;

public final class DailogPower2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * powerBtnAgree and powerBtnDisagree are separate Button fields, each resolved by its own id
   * lookup.
   */
  @NonNull
  public final Button powerBtnAgree;

  @NonNull
  public final Button powerBtnDisagree;

  @NonNull
  public final TextView powerTextHead;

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
    // Convenience overload: the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogPower2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dailog_power2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogPower2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups stop at the first miss: with power_btn_disagree and power_text_info both missing, id
    // holds R.id.power_btn_disagree at the break and the text lookups never run.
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

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new DailogPower2Binding((LinearLayout) rootView, powerBtnAgree, powerBtnDisagree,
          powerTextHead, powerTextInfo);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
