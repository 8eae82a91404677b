/*
 * Binds the calendar_adapter_day_list_item layout: a LinearLayout root holding an ImageView, a
 * RelativeLayout, three TextViews and a plain View. Both inflate overloads end in bind, which
 * resolves the six children in a fixed order and throws a NullPointerException on the first absent
 * id. A caller that gets an instance can therefore use every field without null checks.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class CalendarAdapterDayListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Found by a lookup beneath rootView rather than taken from the root, so it is a different view
   * from rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotes;

  /**
   * Typed only as View, so bind accepts a view of any class under view_line.
   */
  @NonNull
  public final View viewLine;

  private CalendarAdapterDayListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout rlRoot, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvNotes, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.rlRoot = rlRoot;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarAdapterDayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAdapterDayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is a separate step that needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_adapter_day_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAdapterDayListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order matters for the error only: with tv_money and tv_notes both missing, the break happens
    // while id holds R.id.tv_money, so that is the name reported.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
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

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all six
      // lookups.
      return new CalendarAdapterDayListItemBinding((LinearLayout) rootView, imgIcon, rlRoot, tvMoney,
          tvName, tvNotes, viewLine);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
