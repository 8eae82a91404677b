/*
 * Binds the dialog_ad_large_pic layout, rooted in a FrameLayout, which shows a single large image
 * with a description. Two sub-layouts are bound through their own binding classes using the views
 * found under their ids. bind checks the two sub-layouts first and then the image and description,
 * throwing on the first id that cannot be found at either level.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class DialogAdLargePicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, so its child views are reached through this field's own fields.
   */
  @NonNull
  public final DialogAdTitleCreativeBtnLayoutBinding adTitleCreativeBtnLayout;

  @NonNull
  public final DialogAdIconSourceLayoutBinding iconSourceLayout;

  @NonNull
  public final ImageView ivListitemImage;

  @NonNull
  public final TextView tvListitemAdDesc;

  /**
   * Private; bind is the only caller, with every argument already checked.
   */
  private DialogAdLargePicBinding(@NonNull FrameLayout rootView,
      @NonNull DialogAdTitleCreativeBtnLayoutBinding adTitleCreativeBtnLayout,
      @NonNull DialogAdIconSourceLayoutBinding iconSourceLayout,
      @NonNull ImageView ivListitemImage, @NonNull TextView tvListitemAdDesc) {
    this.rootView = rootView;
    this.adTitleCreativeBtnLayout = adTitleCreativeBtnLayout;
    this.iconSourceLayout = iconSourceLayout;
    this.ivListitemImage = ivListitemImage;
    this.tvListitemAdDesc = tvListitemAdDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLargePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is added before bind, so it
   * remains attached even if bind throws.
   */
  @NonNull
  public static DialogAdLargePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_large_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLargePicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.ad_title_creative_btn_layout;
      View adTitleCreativeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTitleCreativeBtnLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a missing inner child throws there,
      // naming the inner id, and iv_listitem_image is never checked.
      DialogAdTitleCreativeBtnLayoutBinding binding_adTitleCreativeBtnLayout = DialogAdTitleCreativeBtnLayoutBinding.bind(adTitleCreativeBtnLayout);

      id = R.id.icon_source_layout;
      View iconSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconSourceLayout == null) {
        break missingId;
      }
      // The nested bind casts this view to RelativeLayout, so the view under icon_source_layout
      // must be one.
      DialogAdIconSourceLayoutBinding binding_iconSourceLayout = DialogAdIconSourceLayoutBinding.bind(iconSourceLayout);

      // For example, if the image is missing but both sub-layouts are complete, the message names
      // iv_listitem_image.
      id = R.id.iv_listitem_image;
      ImageView ivListitemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemImage == null) {
        break missingId;
      }

      id = R.id.tv_listitem_ad_desc;
      TextView tvListitemAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvListitemAdDesc == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed and both nested binds return; the cast requires
      // a FrameLayout root.
      return new DialogAdLargePicBinding((FrameLayout) rootView, binding_adTitleCreativeBtnLayout,
          binding_iconSourceLayout, ivListitemImage, tvListitemAdDesc);
    }
    // id holds the last id assigned in this method, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
