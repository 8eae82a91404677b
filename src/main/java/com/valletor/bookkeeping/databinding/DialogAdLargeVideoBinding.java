/*
 * Binds the dialog_ad_large_video layout, rooted in a RelativeLayout, which provides a video
 * container and a description. Two sub-layouts are bound through their own binding classes using
 * the views found under their ids. bind works in field order and throws a NullPointerException
 * naming the first id missing here or inside a sub-layout.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class DialogAdLargeVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding; its child views are reached through its own fields.
   */
  @NonNull
  public final DialogAdTitleCreativeBtnLayoutBinding adTitleCreativeBtnLayout;

  @NonNull
  public final DialogAdIconSourceLayoutBinding iconSourceLayout;

  /**
   * A FrameLayout container under the iv_listitem_video id; the binding does not put any content
   * into it.
   */
  @NonNull
  public final FrameLayout ivListitemVideo;

  @NonNull
  public final TextView tvListitemAdDesc;

  /**
   * Private; only bind calls it, once every part has been found.
   */
  private DialogAdLargeVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogAdTitleCreativeBtnLayoutBinding adTitleCreativeBtnLayout,
      @NonNull DialogAdIconSourceLayoutBinding iconSourceLayout,
      @NonNull FrameLayout ivListitemVideo, @NonNull TextView tvListitemAdDesc) {
    this.rootView = rootView;
    this.adTitleCreativeBtnLayout = adTitleCreativeBtnLayout;
    this.iconSourceLayout = iconSourceLayout;
    this.ivListitemVideo = ivListitemVideo;
    this.tvListitemAdDesc = tvListitemAdDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLargeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added before bind
   * runs.
   */
  @NonNull
  public static DialogAdLargeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_large_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLargeVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.ad_title_creative_btn_layout;
      View adTitleCreativeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTitleCreativeBtnLayout == null) {
        break missingId;
      }
      // Runs the nested bind at once, so a missing inner child throws there, naming the inner id,
      // before icon_source_layout is looked up.
      DialogAdTitleCreativeBtnLayoutBinding binding_adTitleCreativeBtnLayout = DialogAdTitleCreativeBtnLayoutBinding.bind(adTitleCreativeBtnLayout);

      id = R.id.icon_source_layout;
      View iconSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconSourceLayout == null) {
        break missingId;
      }
      // The nested bind casts this view to RelativeLayout, so the view under icon_source_layout
      // must be one.
      DialogAdIconSourceLayoutBinding binding_iconSourceLayout = DialogAdIconSourceLayoutBinding.bind(iconSourceLayout);

      id = R.id.iv_listitem_video;
      // Typed as FrameLayout: if a view of another class carries this id, the assignment throws
      // ClassCastException instead of reporting a missing view.
      FrameLayout ivListitemVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemVideo == null) {
        break missingId;
      }

      id = R.id.tv_listitem_ad_desc;
      TextView tvListitemAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvListitemAdDesc == null) {
        break missingId;
      }

      // Unlike the picture layouts, this root is cast to RelativeLayout, so the inflated root must
      // be one.
      return new DialogAdLargeVideoBinding((RelativeLayout) rootView, binding_adTitleCreativeBtnLayout,
          binding_iconSourceLayout, ivListitemVideo, tvListitemAdDesc);
    }
    // id is the last value assigned before the break, for example R.id.tv_listitem_ad_desc when
    // only the description is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
