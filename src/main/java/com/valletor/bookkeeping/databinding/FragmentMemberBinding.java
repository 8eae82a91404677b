/*
 * Binds the fragment_member layout's LinearLayout root and five required children: the iv_back,
 * iv_member and iv_quanyi_title images and the tv_vip_desc and tv_vip_level texts. inflate hands
 * the inflated root to bind, which looks each child up in that order. bind then either builds the
 * instance through the private constructor or throws a NullPointerException naming the first id
 * not found.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivQuanyiTitle;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipLevel;

  private FragmentMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMember, @NonNull ImageView ivQuanyiTitle, @NonNull TextView tvVipDesc,
      @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMember = ivMember;
    this.ivQuanyiTitle = ivQuanyiTitle;
    this.tvVipDesc = tvVipDesc;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    // When attachToParent is true, the root is added to parent before bind runs, so a bind failure
    // leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is reassigned ahead of each lookup, whichever break fires leaves id set to the
    // view that came back null.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_member;
      ImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_quanyi_title;
      ImageView ivQuanyiTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivQuanyiTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_level;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all five lookups have succeeded.
      return new FragmentMemberBinding((LinearLayout) rootView, ivBack, ivMember, ivQuanyiTitle,
          tvVipDesc, tvVipLevel);
    }
    // Example: if only iv_quanyi_title is absent, iv_back and iv_member are found, the third
    // lookup breaks, and the message names the resource of R.id.iv_quanyi_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
