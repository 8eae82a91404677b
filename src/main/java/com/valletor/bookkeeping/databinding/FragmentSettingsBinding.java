/*
 * Gives typed, non-null access to six SuperTextView entries of the fragment_settings layout, whose
 * root is itself a SmartRefreshLayout. Both inflate overloads hand the inflated root to bind. bind
 * finds each entry by ID beneath that root, throws on the first one that is absent, and passes the
 * results to the private constructor. getRoot then returns the refresh layout that holds them all.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.valletor.bookkeeping.R;

/**
 * Generated code based on the contents of fragment_settings.xml
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * The root view of the layout associated with this binding.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    /**
     * Each field is assigned only through bind, after a non-null lookup. The layout must declare
     * these IDs as SuperTextView, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SuperTextView menuChangeAccount;

    @NonNull
    public final SuperTextView menuCommon;

    @NonNull
    public final SuperTextView menuHelper;

    @NonNull
    public final SuperTextView menuLogout;

    @NonNull
    public final SuperTextView menuPrivacy;

    @NonNull
    public final SuperTextView menuPush;

    /**
     * Private, so bind is the single way to build an instance.
     */
    private FragmentSettingsBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SuperTextView menuChangeAccount, @NonNull SuperTextView menuCommon,
            @NonNull SuperTextView menuHelper, @NonNull SuperTextView menuLogout,
            @NonNull SuperTextView menuPrivacy, @NonNull SuperTextView menuPush) {
        this.rootView = rootView;
        this.menuChangeAccount = menuChangeAccount;
        this.menuCommon = menuCommon;
        this.menuHelper = menuHelper;
        this.menuLogout = menuLogout;
        this.menuPrivacy = menuPrivacy;
        this.menuPush = menuPush;
    }

    /**
     * Returns the SmartRefreshLayout that bind cast from its argument, so the whole screen sits
     * inside that refresh container.
     */
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no container LayoutParams and stays detached.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams to the inflater. Attaching through addView afterwards
     * means bind receives the SmartRefreshLayout root, not the parent. Passing true with a null
     * parent throws NullPointerException.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first null, which leaves that ID in id for
        // the message below.
        missingId: {
            id = R.id.menu_change_account;
            SuperTextView menuChangeAccount = ViewBindings.findChildViewById(rootView, id);
            if (menuChangeAccount == null) {
                break missingId;
            }

            id = R.id.menu_common;
            SuperTextView menuCommon = ViewBindings.findChildViewById(rootView, id);
            if (menuCommon == null) {
                break missingId;
            }

            id = R.id.menu_helper;
            SuperTextView menuHelper = ViewBindings.findChildViewById(rootView, id);
            if (menuHelper == null) {
                break missingId;
            }

            id = R.id.menu_logout;
            SuperTextView menuLogout = ViewBindings.findChildViewById(rootView, id);
            if (menuLogout == null) {
                break missingId;
            }

            id = R.id.menu_privacy;
            SuperTextView menuPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (menuPrivacy == null) {
                break missingId;
            }

            id = R.id.menu_push;
            SuperTextView menuPush = ViewBindings.findChildViewById(rootView, id);
            if (menuPush == null) {
                break missingId;
            }

            // Requires the layout root to be a SmartRefreshLayout. Any other ViewGroup holding all
            // six IDs fails with ClassCastException here.
            return new FragmentSettingsBinding((SmartRefreshLayout) rootView, menuChangeAccount,
                    menuCommon, menuHelper, menuLogout, menuPrivacy, menuPush);
        }
        // Converts the failed ID into its resource name. For example, if only menu_push is absent,
        // the earlier five lookups succeed and the message ends with id/menu_push.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
