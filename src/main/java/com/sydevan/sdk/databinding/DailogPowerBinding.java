/*
 * Gives typed access to the dailog_power layout, a LinearLayout with agree and disagree buttons
 * and a head and an info TextView. The inflate overloads build the tree and pass it to bind. bind
 * looks up the four children by id in order and throws on the first one absent.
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
public final class DailogPowerBinding implements ViewBinding {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; when attachToParent is true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dailog_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogPowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup breaks to the shared error path after this block, with id left as the id of
    // the view that was not found.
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

      // All four views exist at this point; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new DailogPowerBinding((LinearLayout) rootView, powerBtnAgree, powerBtnDisagree,
          powerTextHead, powerTextInfo);
    }
    // Looks up the full resource name so the message identifies the view. If power_btn_disagree is
    // absent, power_btn_agree resolves, then the throw names power_btn_disagree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
