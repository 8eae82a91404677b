/*
 * Binds the dialog_loading_mini layout: a LinearLayout root holding an XUI MiniLoadingView and a
 * TextView for a tip message. inflate builds the tree and passes its root to bind, which looks up
 * the two children and throws a NullPointerException naming the first one missing. The root is
 * exposed twice, through getRoot and through the public dialogView field.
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
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public final class DialogLoadingMiniBinding implements ViewBinding {
    @NonNull
    public final LinearLayout dialogView;
    @NonNull
    public final MiniLoadingView miniLoadingView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTipMessage;

    /**
     * bind passes the same object as linearLayout and linearLayout2, so rootView and dialogView
     * always refer to one view.
     */
    private DialogLoadingMiniBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull MiniLoadingView miniLoadingView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.dialogView = linearLayout2;
        this.miniLoadingView = miniLoadingView;
        this.tvTipMessage = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogLoadingMiniBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogLoadingMiniBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so inflate returns the layout root that bind expects, and the
        // parent only supplies layout params; when z is true, viewGroup must be non-null for
        // addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_loading_mini, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogLoadingMiniBinding bind(@NonNull View view) {
        // the root layout doubles as the dialog view
        LinearLayout linearLayout = (LinearLayout) view;
        // The root cast just above has already run, so a root that is not a LinearLayout throws
        // ClassCastException before either lookup; from here on, id tracks the lookup in progress
        // so the throw can name it.
        int id = R.id.mini_loading_view;
        MiniLoadingView miniLoadingView = (MiniLoadingView) ViewBindings.findChildViewById(view, id);
        if (miniLoadingView != null) {
            id = R.id.tv_tip_message;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new DialogLoadingMiniBinding(linearLayout, linearLayout, miniLoadingView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
