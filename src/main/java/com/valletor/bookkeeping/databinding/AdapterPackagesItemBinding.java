/*
 * Holds typed references to the views of the adapter_packages_item layout: a LinearLayout root,
 * two child LinearLayouts and five TextViews. Both inflate overloads create the view tree and
 * delegate to bind, which resolves the seven children in a fixed order. It either builds the
 * holder or throws a NullPointerException naming the first child that is absent. The constructor
 * is private, so bind is the only path to an instance, and every public field is non-null once a
 * caller receives one.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class AdapterPackagesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by an id lookup beneath the root, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout buyItemLayout;

  @NonNull
  public final TextView buyPackagesDiscountPrice;

  @NonNull
  public final TextView buyPackagesInitialPrice;

  @NonNull
  public final TextView buyPackagesName;

  /**
   * llTimer and tvTimer are bound independently; bind does not check that one sits inside the
   * other.
   */
  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTimer;

  private AdapterPackagesItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buyItemLayout, @NonNull TextView buyPackagesDiscountPrice,
      @NonNull TextView buyPackagesInitialPrice, @NonNull TextView buyPackagesName,
      @NonNull LinearLayout llTimer, @NonNull TextView tvTag, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.buyItemLayout = buyItemLayout;
    this.buyPackagesDiscountPrice = buyPackagesDiscountPrice;
    this.buyPackagesInitialPrice = buyPackagesInitialPrice;
    this.buyPackagesName = buyPackagesName;
    this.llTimer = llTimer;
    this.tvTag = tvTag;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPackagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPackagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attachment happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_packages_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPackagesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order, so when several ids are absent the error reports the earliest
    // one; with both ll_timer and tv_timer missing, the break happens while id holds R.id.ll_timer
    // and tv_timer is never searched.
    missingId: {
      id = R.id.buy_item_layout;
      LinearLayout buyItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyItemLayout == null) {
        break missingId;
      }

      id = R.id.buy_packages_discountPrice;
      TextView buyPackagesDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyPackagesDiscountPrice == null) {
        break missingId;
      }

      id = R.id.buy_packages_initialPrice;
      TextView buyPackagesInitialPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyPackagesInitialPrice == null) {
        break missingId;
      }

      id = R.id.buy_packages_name;
      TextView buyPackagesName = ViewBindings.findChildViewById(rootView, id);
      if (buyPackagesName == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a view of another type passed to bind fails
      // here with ClassCastException, even after all seven lookups succeeded.
      return new AdapterPackagesItemBinding((LinearLayout) rootView, buyItemLayout,
          buyPackagesDiscountPrice, buyPackagesInitialPrice, buyPackagesName, llTimer, tvTag,
          tvTimer);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
