/*
 * Binds the dialog_loading_mini layout. Its LinearLayout root is exposed both through getRoot and
 * as dialogView, alongside the mini_loading_view and tv_tip_message children. inflate builds the
 * tree and passes it to bind. bind casts the root first, then requires both children before it
 * builds the holder.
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

import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;
import com.valletor.bookkeeping.R;

public final class DialogLoadingMiniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so a change made through dialogView also changes what getRoot
   * returns; it is never looked up by ID.
   */
  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final MiniLoadingView miniLoadingView;

  @NonNull
  public final TextView tvTipMessage;

  private DialogLoadingMiniBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogView, @NonNull MiniLoadingView miniLoadingView,
      @NonNull TextView tvTipMessage) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.miniLoadingView = miniLoadingView;
    this.tvTipMessage = tvTipMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout's root rather than the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_loading_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingMiniBinding bind(@NonNull View rootView) {
    // The root layout itself is the dialog view.
    LinearLayout dialogView = (LinearLayout) rootView;

    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.mini_loading_view;
      MiniLoadingView miniLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (miniLoadingView == null) {
        break missingId;
      }

      // Reached only if mini_loading_view was found; when both views are missing,
      // mini_loading_view is the one named.
      id = R.id.tv_tip_message;
      TextView tvTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMessage == null) {
        break missingId;
      }

      return new DialogLoadingMiniBinding((LinearLayout) rootView, dialogView, miniLoadingView,
          tvTipMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
