/*
 * Binds the dailog_power layout: a LinearLayout root with two Buttons and two TextViews, found by
 * the same ids as in DailogPower2Binding but inflated from a different layout resource. Both
 * inflate overloads end in bind, which resolves each child in order. bind either constructs the
 * holder with all four references or throws a NullPointerException naming the first id that is
 * absent.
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

public final class DailogPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and powerBtnDisagree are both Buttons, and each is resolved by its own id lookup.
   */
  @NonNull
  public final Button powerBtnAgree;

  @NonNull
  public final Button powerBtnDisagree;

  @NonNull
  public final TextView powerTextHead;

  @NonNull
  public final TextView powerTextInfo;

  private DailogPowerBinding(@NonNull LinearLayout rootView, @NonNull Button powerBtnAgree,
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
  public static DailogPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the addView step needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dailog_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogPowerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order decides the reported id: if power_btn_agree is missing, the break happens at once and
    // the message names it even if other children are absent too.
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

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new DailogPowerBinding((LinearLayout) rootView, powerBtnAgree, powerBtnDisagree,
          powerTextHead, powerTextInfo);
    }
    // id still holds the failing lookup; getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
