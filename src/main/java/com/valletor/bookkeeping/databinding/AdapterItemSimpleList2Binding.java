/*
 * Wraps the adapter_item_simple_list_2 layout, a LinearLayout root with two TextView children, in
 * one holder whose fields are resolved once. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already-inflated view straight to bind.
 * Either way bind finds every child before the private constructor runs, so a returned instance
 * never holds a null field.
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

public final class AdapterItemSimpleList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private AdapterItemSimpleList2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSimpleList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no container, so the root gets no layout params from a parent and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemSimpleList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params; attaching is done
    // by hand below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_simple_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSimpleList2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterItemSimpleList2Binding((LinearLayout) rootView, tvSubTitle, tvTitle);
    }
    // Example: if tv_sub_title is found but tv_title is not, id still holds R.id.tv_title at the
    // break, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
