/*
 * Wraps the activity_custom_ad layout, whose root FrameLayout doubles as the ad container, so
 * getRoot and containerFrameLayout return the same view. inflate builds the view tree and
 * delegates to bind, which only null-checks and casts.
 */
package com.sydevan.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydevan.sdk.R;

/**
 * 自定义SDK广告容器</p>
 */
public final class ActivityCustomAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 自定义SDK广告页面
   */
  @NonNull
  public final FrameLayout containerFrameLayout;

  private ActivityCustomAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerFrameLayout) {
    this.rootView = rootView;
    this.containerFrameLayout = containerFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout params from parent; the view is added by hand
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so bind succeeds for any FrameLayout root and throws
    // ClassCastException otherwise.
    FrameLayout containerFrameLayout = (FrameLayout) rootView;

    return new ActivityCustomAdBinding((FrameLayout) rootView, containerFrameLayout);
  }
}
