/*
 * Binds the dialog_ad_group_pic layout, rooted in a FrameLayout, which shows three images in one
 * row group plus a description. Two parts of it are reused sub-layouts, and each is bound by
 * passing the view found under its id to that sub-layout's own binding class. The ids are resolved
 * in field order, and the first missing one, in this layout or in a nested one, aborts with a
 * NullPointerException. No state is kept beyond the stored references.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class DialogAdGroupPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a View, so its child views are reached through this object's own
   * fields.
   */
  @NonNull
  public final DialogAdTitleCreativeBtnLayoutBinding adTitleCreativeBtnLayout;

  /**
   * Built by DialogAdIconSourceLayoutBinding.bind on the view found under icon_source_layout; its
   * root is that same view.
   */
  @NonNull
  public final DialogAdIconSourceLayoutBinding iconSourceLayout;

  @NonNull
  public final ImageView ivListitemImage1;

  @NonNull
  public final ImageView ivListitemImage2;

  @NonNull
  public final ImageView ivListitemImage3;

  @NonNull
  public final LinearLayout layoutImageGroup;

  @NonNull
  public final TextView tvListitemAdDesc;

  /**
   * Private; bind supplies both nested bindings already built and all five plain views already
   * found.
   */
  private DialogAdGroupPicBinding(@NonNull FrameLayout rootView,
      @NonNull DialogAdTitleCreativeBtnLayoutBinding adTitleCreativeBtnLayout,
      @NonNull DialogAdIconSourceLayoutBinding iconSourceLayout,
      @NonNull ImageView ivListitemImage1, @NonNull ImageView ivListitemImage2,
      @NonNull ImageView ivListitemImage3, @NonNull LinearLayout layoutImageGroup,
      @NonNull TextView tvListitemAdDesc) {
    this.rootView = rootView;
    this.adTitleCreativeBtnLayout = adTitleCreativeBtnLayout;
    this.iconSourceLayout = iconSourceLayout;
    this.ivListitemImage1 = ivListitemImage1;
    this.ivListitemImage2 = ivListitemImage2;
    this.ivListitemImage3 = ivListitemImage3;
    this.layoutImageGroup = layoutImageGroup;
    this.tvListitemAdDesc = tvListitemAdDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdGroupPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added before bind
   * runs.
   */
  @NonNull
  public static DialogAdGroupPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_group_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdGroupPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // The included layout is located by the id it carries in this layout; if that view is
      // absent, the message names ad_title_creative_btn_layout.
      id = R.id.ad_title_creative_btn_layout;
      View adTitleCreativeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTitleCreativeBtnLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so a child missing inside the included layout throws from
      // there, naming the inner id, before any lookup below is tried.
      DialogAdTitleCreativeBtnLayoutBinding binding_adTitleCreativeBtnLayout = DialogAdTitleCreativeBtnLayoutBinding.bind(adTitleCreativeBtnLayout);

      id = R.id.icon_source_layout;
      View iconSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconSourceLayout == null) {
        break missingId;
      }
      // The nested bind casts the found view to RelativeLayout, so the view under
      // icon_source_layout must be one.
      DialogAdIconSourceLayoutBinding binding_iconSourceLayout = DialogAdIconSourceLayoutBinding.bind(iconSourceLayout);

      // The three images are checked in order 1, 2, 3; for example, if only image2 is missing,
      // image1 passes and the message names iv_listitem_image2.
      id = R.id.iv_listitem_image1;
      ImageView ivListitemImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemImage1 == null) {
        break missingId;
      }

      id = R.id.iv_listitem_image2;
      ImageView ivListitemImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemImage2 == null) {
        break missingId;
      }

      id = R.id.iv_listitem_image3;
      ImageView ivListitemImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemImage3 == null) {
        break missingId;
      }

      id = R.id.layout_image_group;
      LinearLayout layoutImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageGroup == null) {
        break missingId;
      }

      id = R.id.tv_listitem_ad_desc;
      TextView tvListitemAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvListitemAdDesc == null) {
        break missingId;
      }

      // Reached only when both nested bindings and all five views exist; the cast requires a
      // FrameLayout root.
      return new DialogAdGroupPicBinding((FrameLayout) rootView, binding_adTitleCreativeBtnLayout,
          binding_iconSourceLayout, ivListitemImage1, ivListitemImage2, ivListitemImage3,
          layoutImageGroup, tvListitemAdDesc);
    }
    // id still holds the last id assigned in this method, so it names the failing lookup here;
    // failures inside a nested bind never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
