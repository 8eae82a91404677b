/*
 * Holds typed references to the seven views of the adapter_packages_item layout, whose root is a
 * LinearLayout. inflate creates the view tree and hands it to bind, which looks up each required
 * child by id in a fixed order. bind stops at the first absent view and throws with that view's
 * resource name, so it returns either a complete binding or nothing.
 */
package com.sydevan.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydevan.sdk.R;

public final class AdapterPackagesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buyItemLayout;

  @NonNull
  public final TextView buyPackagesDiscountPrice;

  @NonNull
  public final TextView buyPackagesInitialPrice;

  @NonNull
  public final TextView buyPackagesName;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPackagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_packages_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPackagesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block to the one shared error path below. id
    // always holds the id just searched for, so after a break it names the view that was missing.
    missingId: {
      id = R.id.buy_item_layout;
      // findChildViewById searches the root's descendants; null means this layout has no view with
      // the id.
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

      // Reached only when all seven lookups found a view; the root must be a LinearLayout or the
      // cast fails.
      return new AdapterPackagesItemBinding((LinearLayout) rootView, buyItemLayout,
          buyPackagesDiscountPrice, buyPackagesInitialPrice, buyPackagesName, llTimer, tvTag,
          tvTimer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For a layout
    // lacking tv_timer, the first six lookups pass and the message names the tv_timer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
