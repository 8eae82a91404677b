/*
 * Binds the fragment_agentweb layout, a LinearLayout root whose only required child is an included
 * toolbar. bind finds the include_title view and passes it to IncludeToolbarWebBinding.bind. The
 * toolbar's views are therefore reached through the nested includeTitle binding rather than
 * through fields of this class.
 */
package com.sydevan.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydevan.sdk.R;

public final class FragmentAgentwebBinding implements ViewBinding {
    /**
     * A nested binding rather than a View, built in bind from the view found under include_title.
     */
    @NonNull
    public final IncludeToolbarWebBinding includeTitle;
    @NonNull
    private final LinearLayout rootView;

    private FragmentAgentwebBinding(@NonNull LinearLayout linearLayout, @NonNull IncludeToolbarWebBinding includeToolbarWebBinding) {
        this.rootView = linearLayout;
        this.includeTitle = includeToolbarWebBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot false keeps the returned view the layout root, which bind casts to
        // LinearLayout; when z is true, addView needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_agentweb, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentAgentwebBinding bind(@NonNull View view) {
        int id = R.id.include_title;
        View includeView = ViewBindings.findChildViewById(view, id);
        if (includeView != null) {
            // The included view, not the root, is passed on, so the nested binding is built on the
            // toolbar's own view.
            return new FragmentAgentwebBinding((LinearLayout) view, IncludeToolbarWebBinding.bind(includeView));
        }
        // Reached only when include_title is absent; the message gives its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
