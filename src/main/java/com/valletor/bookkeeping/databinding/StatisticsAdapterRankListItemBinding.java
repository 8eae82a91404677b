/*
 * Holds references to one row of a statistics ranking list: an icon, name, remark, money amount
 * and rank number laid out under a RelativeLayout root. inflate creates the
 * statistics_adapter_rank_list_item tree and forwards it to bind. bind fetches the five children
 * in order and builds the binding, or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class StatisticsAdapterRankListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvRemark;

  private StatisticsAdapterRankListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView tvMoney, @NonNull TextView tvName,
      @NonNull TextView tvRankNum, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsAdapterRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout parameters and never attaches the view. When
   * attachToParent is true, addView does the attaching, so a null parent is only allowed with
   * false.
   */
  @NonNull
  public static StatisticsAdapterRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.statistics_adapter_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsAdapterRankListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id just before each search is what lets the failure path name the right view. With
    // img_icon and tv_money found but tv_name missing, tv_rank_num and tv_remark are never
    // searched and the message ends in tv_name.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, after all
      // children were already found.
      return new StatisticsAdapterRankListItemBinding((RelativeLayout) rootView, imgIcon, tvMoney,
          tvName, tvRankNum, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
