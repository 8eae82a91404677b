/*
 * Binds the adapter_record_temp layout, whose RelativeLayout root doubles as the recordLayoutItem
 * field, together with three TextViews found beneath it. Both inflate overloads produce the view
 * tree and hand it to bind. bind casts the root, resolves the text views one by one, and either
 * constructs the holder or throws a NullPointerException for the first id not found.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class AdapterRecordTempBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout recordLayoutItem;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  private AdapterRecordTempBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout recordLayoutItem, @NonNull TextView tvIcon, @NonNull TextView tvMoney,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.recordLayoutItem = recordLayoutItem;
    this.tvIcon = tvIcon;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecordTempBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecordTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below runs only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_record_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecordTempBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root cast comes before any child lookup, so a root of the wrong type throws
      // ClassCastException first; recordLayoutItem and rootView are the same object.
      RelativeLayout recordLayoutItem = (RelativeLayout) rootView;

      // Only the three text views can be missing; if tv_icon is present but tv_money is not, the
      // throw below reports tv_money and tv_name is never looked up.
      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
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

      return new AdapterRecordTempBinding((RelativeLayout) rootView, recordLayoutItem, tvIcon,
          tvMoney, tvName);
    }
    // id holds whichever lookup failed last, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
