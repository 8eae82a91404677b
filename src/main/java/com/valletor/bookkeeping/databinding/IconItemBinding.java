/*
 * Binds the icon_item layout: a LinearLayout root holding one ImageView, ivIcon. Both inflate
 * overloads pass the inflated root to bind. bind either finds the ImageView beneath that root and
 * builds the instance, or throws a NullPointerException naming iv_icon.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

/**
 * Generated code based on the contents of icon_item.xml
 */
public final class IconItemBinding implements ViewBinding {
    /**
     * The root view of the layout associated with this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Private, so every instance comes from bind with a non-null ivIcon.
     */
    private IconItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives the root its LayoutParams; attaching happens through addView so bind
     * receives the LinearLayout root. Passing true with a null parent throws NullPointerException.
     */
    @NonNull
    public static IconItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon;
            // Searches only beneath the root; if the root is not a ViewGroup, this returns null
            // and the exception below names iv_icon.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // A root of any other ViewGroup type fails with ClassCastException here, even when
            // ivIcon was found.
            return new IconItemBinding((LinearLayout) rootView, ivIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
