/*
 * Binds the dialog_permission_runtime_before layout, a RelativeLayout root holding an XUI
 * RadiusImageView and four TextViews for title, description, close and next. inflate builds the
 * tree and hands its root to bind, which looks up the five children in alphabetical order of ID.
 * bind builds the binding only when all five exist and otherwise throws a NullPointerException
 * naming the first missing ID, so the returned fields are never null.
 */
package com.sydevan.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydevan.sdk.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * The five child views are public final fields read directly by callers; the RelativeLayout root
 * is reachable only through getRoot.
 */
public final class DialogPermissionRuntimeBeforeBinding implements ViewBinding {
    @NonNull
    public final RadiusImageView ivDialogPermission;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvDialogPermissionClose;
    @NonNull
    public final TextView tvDialogPermissionDescription;
    @NonNull
    public final TextView tvDialogPermissionNext;
    @NonNull
    public final TextView tvDialogPermissionTitle;

    /**
     * Private and called only from bind, which passes the TextViews in ID order close,
     * description, next, title; since all four share a type, swapping arguments would mix up the
     * fields without any error.
     */
    private DialogPermissionRuntimeBeforeBinding(@NonNull RelativeLayout relativeLayout, @NonNull RadiusImageView radiusImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = relativeLayout;
        this.ivDialogPermission = radiusImageView;
        this.tvDialogPermissionClose = textView;
        this.tvDialogPermissionDescription = textView2;
        this.tvDialogPermissionNext = textView3;
        this.tvDialogPermissionTitle = textView4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPermissionRuntimeBeforeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogPermissionRuntimeBeforeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params and inflate returns the layout's own root for
        // bind; attaching, when z is true, goes through addView and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_permission_runtime_before, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogPermissionRuntimeBeforeBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the throw at the end reports exactly the ID that
        // returned null; for example, if tv_dialog_permission_next is missing, the chain stops
        // there and tv_dialog_permission_title is never searched.
        int id = R.id.iv_dialog_permission;
        RadiusImageView radiusImageView = (RadiusImageView) ViewBindings.findChildViewById(view, id);
        if (radiusImageView != null) {
            id = R.id.tv_dialog_permission_close;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_dialog_permission_description;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.tv_dialog_permission_next;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.tv_dialog_permission_title;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            // The root is cast to RelativeLayout only here, after all five lookups
                            // succeeded; a root of another class throws ClassCastException at this
                            // point.
                            return new DialogPermissionRuntimeBeforeBinding((RelativeLayout) view, radiusImageView, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
