/*
 * Binds the dialog_native_ad layout. inflate builds the tree, and bind finds nine required
 * children under a RelativeLayout root, including image views, text views, a button, a
 * LinearLayout and a TextureView. If every child is found, bind returns a holder that exposes them
 * as final public fields. Otherwise it throws on the first missing ID, in the order the lookups
 * are written.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class DialogNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdCta;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final ImageView ivAdImg;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout found under ID ll_ad_container and typed so that callers can add or remove
   * children in it.
   */
  @NonNull
  public final LinearLayout llAdContainer;

  @NonNull
  public final TextView tvAdDesc;

  @NonNull
  public final TextView tvAdTitle;

  /**
   * Typed as TextureView despite the tv prefix shared with the TextView fields, so setText and
   * other TextView calls are not available on it.
   */
  @NonNull
  public final TextureView tvAdVideo;

  @NonNull
  public final TextView tvVideoCountdown;

  /**
   * Private, so every holder comes from bind after all nine lookups have succeeded.
   */
  private DialogNativeAdBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdCta,
      @NonNull ImageView ivAdIcon, @NonNull ImageView ivAdImg, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAdContainer, @NonNull TextView tvAdDesc,
      @NonNull TextView tvAdTitle, @NonNull TextureView tvAdVideo,
      @NonNull TextView tvVideoCountdown) {
    this.rootView = rootView;
    this.btnAdCta = btnAdCta;
    this.ivAdIcon = ivAdIcon;
    this.ivAdImg = ivAdImg;
    this.ivClose = ivClose;
    this.llAdContainer = llAdContainer;
    this.tvAdDesc = tvAdDesc;
    this.tvAdTitle = tvAdTitle;
    this.tvAdVideo = tvAdVideo;
    this.tvVideoCountdown = tvVideoCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root afterwards means bind sees the RelativeLayout root,
    // not the parent. If attachToParent is true, parent cannot be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNativeAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // The lookups run from btn_ad_cta to tv_video_countdown. For example, if iv_close and
    // tv_ad_video are both absent, the exception names iv_close because it is checked fourth.
    missingId: {
      id = R.id.btn_ad_cta;
      Button btnAdCta = ViewBindings.findChildViewById(rootView, id);
      if (btnAdCta == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon;
      ImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.iv_ad_img;
      ImageView ivAdImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      LinearLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.tv_ad_desc;
      TextView tvAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_video;
      // The lookup returns a generic type, so a view under tv_ad_video that is not a TextureView
      // fails this assignment with ClassCastException instead of returning null.
      TextureView tvAdVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_countdown;
      TextView tvVideoCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCountdown == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a tree with a different root type throws
      // ClassCastException here.
      return new DialogNativeAdBinding((RelativeLayout) rootView, btnAdCta, ivAdIcon, ivAdImg,
          ivClose, llAdContainer, tvAdDesc, tvAdTitle, tvAdVideo, tvVideoCountdown);
    }
    // getResourceName gives the package:id/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
