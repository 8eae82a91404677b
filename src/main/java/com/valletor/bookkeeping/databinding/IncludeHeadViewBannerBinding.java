/*
 * Wraps the include_head_view_banner layout, whose root is itself a SimpleImageBanner from the XUI
 * library. bind performs no child lookups: it casts the given view and stores it as both the root
 * and sibSimpleUsage, so the two return one object. Both inflate overloads end in bind.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.valletor.bookkeeping.R;

/**
 * Generated code based on the contents of include_head_view_banner.xml
 */
public final class IncludeHeadViewBannerBinding implements ViewBinding {
    /**
     * The root view of the layout associated with this binding.
     */
    @NonNull
    private final SimpleImageBanner rootView;

    /**
     * Same object as rootView; no separate view is searched for.
     */
    @NonNull
    public final SimpleImageBanner sibSimpleUsage;

    private IncludeHeadViewBannerBinding(@NonNull SimpleImageBanner rootView,
            @NonNull SimpleImageBanner sibSimpleUsage) {
        this.rootView = rootView;
        this.sibSimpleUsage = sibSimpleUsage;
    }

    @Override
    @NonNull
    public SimpleImageBanner getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeHeadViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for LayoutParams, and attaching happens through addView so bind
     * receives the banner itself. Passing true with a null parent throws NullPointerException.
     */
    @NonNull
    public static IncludeHeadViewBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_head_view_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeHeadViewBannerBinding bind(@NonNull View rootView) {
        // Needed because there is no lookup to fail; without it, a null would pass the cast and
        // yield null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a SimpleImageBanner throws ClassCastException here.
        SimpleImageBanner sibSimpleUsage = (SimpleImageBanner) rootView;

        return new IncludeHeadViewBannerBinding((SimpleImageBanner) rootView, sibSimpleUsage);
    }
}
