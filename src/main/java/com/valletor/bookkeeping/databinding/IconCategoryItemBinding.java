/*
 * Binds the icon_category_item layout: a LinearLayout root holding one TextView, tvCategoryName.
 * The inflate overloads build the tree and hand it to bind. bind either finds the TextView beneath
 * the root and wraps both views in an instance, or throws a NullPointerException naming
 * tv_category_name.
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

/**
 * Generated code based on the contents of icon_category_item.xml
 */
public final class IconCategoryItemBinding implements ViewBinding {
    /**
     * The root view of the layout associated with this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCategoryName;

    /**
     * Private, so bind is the only source of instances.
     */
    private IconCategoryItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCategoryName) {
        this.rootView = rootView;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done through addView, after inflating with the parent for LayoutParams only, so
     * bind gets the LinearLayout root. Passing true with a null parent throws
     * NullPointerException.
     */
    @NonNull
    public static IconCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconCategoryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_category_name;
            // Only views beneath the root are searched, so a root that itself carries
            // tv_category_name does not count.
            TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            // A root that holds the TextView but is not a LinearLayout fails with
            // ClassCastException here.
            return new IconCategoryItemBinding((LinearLayout) rootView, tvCategoryName);
        }
        // With one lookup, id can only hold tv_category_name at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
