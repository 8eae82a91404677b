/*
 * Binds the dailog_reward_ad layout, a LinearLayout with an open button, a close ImageView and a
 * title and subtitle TextView. inflate builds the view and delegates to bind. bind resolves
 * btn_open_ad, iv_close, tv_sub_title and tv_title in order and throws on the first missing view.
 */
package com.sydevan.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydevan.sdk.R;

/**
 * 激励视频广告弹窗</p>
 */
public final class DailogRewardAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DailogRewardAdBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenAd,
      @NonNull ImageView ivClose, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOpenAd = btnOpenAd;
    this.ivClose = ivClose;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is needed only for layout params, unless attachToParent is true; then addView runs on
    // it directly, and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dailog_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogRewardAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any check skips construction, with id still naming the lookup that returned
    // null.
    missingId: {
      id = R.id.btn_open_ad;
      Button btnOpenAd = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child was found; the root is cast to LinearLayout.
      return new DailogRewardAdBinding((LinearLayout) rootView, btnOpenAd, ivClose, tvSubTitle,
          tvTitle);
    }
    // Maps the id to its resource name for the error text. A layout without iv_close fails after
    // btn_open_ad resolves, and the message names iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
