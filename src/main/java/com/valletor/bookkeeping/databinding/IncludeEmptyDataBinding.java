/*
 * Wraps the include_empty_data layout, whose root LinearLayout is also the only exposed view,
 * llEmpty. bind does no ID lookup, unlike bindings that search children. It casts the given view
 * and stores it twice, so getRoot and llEmpty return the same object. FragmentStatisticsBinding
 * reaches this class through bind, and the inflate overloads also end there.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valletor.bookkeeping.R;

/**
 * Generated code based on the contents of include_empty_data.xml
 */
public final class IncludeEmptyDataBinding implements ViewBinding {
    /**
     * The root view of the layout associated with this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, so changing one changes both.
     */
    @NonNull
    public final LinearLayout llEmpty;

    private IncludeEmptyDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens through addView after inflating with the parent for LayoutParams, so bind
     * gets the layout root. Passing true with a null parent throws NullPointerException.
     */
    @NonNull
    public static IncludeEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_empty_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeEmptyDataBinding bind(@NonNull View rootView) {
        // Without this check, the cast below would accept null and build a binding whose fields
        // are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a LinearLayout throws ClassCastException here, including an include
        // root of another type passed in from FragmentStatisticsBinding.
        LinearLayout llEmpty = (LinearLayout) rootView;

        return new IncludeEmptyDataBinding((LinearLayout) rootView, llEmpty);
    }
}
