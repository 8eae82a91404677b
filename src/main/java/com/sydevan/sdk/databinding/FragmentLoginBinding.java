/*
 * Binds the fragment_login layout: a LinearLayout root holding a phone field, a verify code field
 * with its FrameLayout, a get-code button, a login button, a protocol CheckBox and two protocol
 * text links, six of them XUI widgets. inflate creates the tree and calls bind, which finds each
 * of the eight children by ID in alphabetical order and constructs the binding only if all are
 * present. The first missing child stops the search with a NullPointerException naming that ID, so
 * a returned binding has every field set.
 */
package com.sydevan.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydevan.sdk.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * Each public final field holds one child view; rootView, the LinearLayout, stays private behind
 * getRoot.
 */
public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    public final RoundButton btnGetVerifyCode;
    @NonNull
    public final SuperButton btnLogin;
    @NonNull
    public final CheckBox cbProtocol;
    @NonNull
    public final MaterialEditText etPhoneNumber;
    @NonNull
    public final MaterialEditText etVerifyCode;
    @NonNull
    public final FrameLayout flVerifyCode;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final XUIAlphaTextView tvPrivacyProtocol;
    @NonNull
    public final XUIAlphaTextView tvUserProtocol;

    /**
     * Private and reached only from bind; the two MaterialEditText parameters come in ID order,
     * phone number first and verify code second, and since they share a type, swapped arguments
     * would silently swap etPhoneNumber and etVerifyCode.
     */
    private FragmentLoginBinding(@NonNull LinearLayout linearLayout, @NonNull RoundButton roundButton, @NonNull SuperButton superButton, @NonNull CheckBox checkBox, @NonNull MaterialEditText etPhoneNumber, @NonNull MaterialEditText materialEditText, @NonNull FrameLayout frameLayout, @NonNull XUIAlphaTextView xUIAlphaTextView, @NonNull XUIAlphaTextView xUIAlphaTextView2) {
        this.rootView = linearLayout;
        this.btnGetVerifyCode = roundButton;
        this.btnLogin = superButton;
        this.cbProtocol = checkBox;
        this.etPhoneNumber = etPhoneNumber;
        this.etVerifyCode = materialEditText;
        this.flVerifyCode = frameLayout;
        this.tvPrivacyProtocol = xUIAlphaTextView;
        this.tvUserProtocol = xUIAlphaTextView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot false makes inflate return the layout's own root, which bind casts to
        // LinearLayout; with true it would return viewGroup instead. When z is true, viewGroup
        // must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view) {
        // Each lookup sets id first, so when findChildViewById returns null the throw at the end
        // reports that ID; for example, a layout lacking fl_verify_code fails after five
        // successful lookups and never searches tv_privacy_protocol or tv_user_protocol.
        int id = R.id.btn_get_verify_code;
        RoundButton roundButton = (RoundButton) ViewBindings.findChildViewById(view, id);
        if (roundButton != null) {
            id = R.id.btn_login;
            SuperButton superButton = (SuperButton) ViewBindings.findChildViewById(view, id);
            if (superButton != null) {
                id = R.id.cb_protocol;
                // Every cast assumes the view with that ID has the declared class; a view of
                // another class throws ClassCastException at the cast, before the null check runs.
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                if (checkBox != null) {
                    id = R.id.et_phone_number;
                    MaterialEditText etPhoneNumber = (MaterialEditText) ViewBindings.findChildViewById(view, id);
                    if (etPhoneNumber != null) {
                        id = R.id.et_verify_code;
                        MaterialEditText materialEditText = (MaterialEditText) ViewBindings.findChildViewById(view, id);
                        if (materialEditText != null) {
                            id = R.id.fl_verify_code;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout != null) {
                                id = R.id.tv_privacy_protocol;
                                XUIAlphaTextView xUIAlphaTextView = (XUIAlphaTextView) ViewBindings.findChildViewById(view, id);
                                if (xUIAlphaTextView != null) {
                                    id = R.id.tv_user_protocol;
                                    XUIAlphaTextView xUIAlphaTextView2 = (XUIAlphaTextView) ViewBindings.findChildViewById(view, id);
                                    if (xUIAlphaTextView2 != null) {
                                        // The root is cast to LinearLayout only after all eight
                                        // children are found, so a wrong root class surfaces only
                                        // once the layout is otherwise complete.
                                        return new FragmentLoginBinding((LinearLayout) view, roundButton, superButton, checkBox, etPhoneNumber, materialEditText, frameLayout, xUIAlphaTextView, xUIAlphaTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
