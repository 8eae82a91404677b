/*
 * Binds the dialog_vip layout, a FrameLayout root with two Buttons, two ImageViews and two
 * TextViews, to public final fields. Either inflate overload creates the views and calls bind,
 * which searches the tree for each child by ID. bind returns a binding only if all six are found
 * and otherwise throws a NullPointerException carrying the missing ID's resource name.
 */
package com.sydevan.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydevan.sdk.R;

/**
 * Each public field holds the child whose ID is the snake_case form of its name; getRoot returns
 * the root typed as FrameLayout.
 */
public final class DialogVipBinding implements ViewBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final Button btnUnlock;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivStars;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller and supplies non-null views, so no field is ever null.
     */
    private DialogVipBinding(@NonNull FrameLayout frameLayout, @NonNull Button btnConfirm, @NonNull Button btnUnlock, @NonNull ImageView ivClose, @NonNull ImageView ivStars, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = frameLayout;
        this.btnConfirm = btnConfirm;
        this.btnUnlock = btnUnlock;
        this.ivClose = ivClose;
        this.ivStars = ivStars;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent: the root's layout_ attributes get no
        // parent to build layout params from, and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogVipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false because with true inflate would return viewGroup, and bind would
        // then search and cast the parent instead of the dialog root; when z is true, viewGroup
        // must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.dialog_vip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogVipBinding bind(@NonNull View view) {
        // Lookup order is btn_confirm, btn_unlock, iv_close, iv_stars, tv_desc, tv_title; the
        // first null ends the chain and id keeps that ID for the message.
        int id = R.id.btn_confirm;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btn_unlock;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.iv_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.iv_stars;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.tv_desc;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tv_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // The root is cast to FrameLayout only after all six lookups
                                // succeed; a root of another class throws ClassCastException here.
                                return new DialogVipBinding((FrameLayout) view, button, button2, imageView, imageView2, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
