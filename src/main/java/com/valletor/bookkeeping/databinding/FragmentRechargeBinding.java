/*
 * Gives typed, non-null access to the views of the fragment_recharge layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and hands its root to bind, which
 * looks up thirteen views beneath that root by ID and passes them to the private constructor.
 * Callers that already hold an inflated tree can call bind directly. Once built, the binding only
 * holds references, so every public field points into the same tree that getRoot returns.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valletor.bookkeeping.R;

/**
 * Generated code based on the contents of fragment_recharge.xml
 */
public final class FragmentRechargeBinding implements ViewBinding {
    /**
     * The root view of the layout associated with this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is assigned only through bind, after a non-null lookup, so none is null on
     * a built binding. The layout must declare each ID with a matching view class, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Button btnRecharge;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivVipBanner;

    @NonNull
    public final ImageView ivVipBenefits;

    @NonNull
    public final ImageView ivVipQuanyiTitle;

    @NonNull
    public final ImageView ivVipServiceTitle;

    @NonNull
    public final LinearLayout payLayout;

    @NonNull
    public final AppCompatRadioButton payRbAlipay;

    @NonNull
    public final AppCompatRadioButton payRbWx;

    @NonNull
    public final LinearLayout rechargeLayoutInfo;

    /**
     * Typed as the library's SwipeRecyclerView, so the layout must declare that class for
     * recycler_view; a plain RecyclerView there fails the cast in bind.
     */
    @NonNull
    public final SwipeRecyclerView recyclerView;

    @NonNull
    public final LinearLayout serviceLayout;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Private, so bind is the only way to build an instance, and it supplies every argument
     * already checked for null.
     */
    private FragmentRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecharge,
            @NonNull ImageView ivBack, @NonNull ImageView ivVipBanner,
            @NonNull ImageView ivVipBenefits, @NonNull ImageView ivVipQuanyiTitle,
            @NonNull ImageView ivVipServiceTitle, @NonNull LinearLayout payLayout,
            @NonNull AppCompatRadioButton payRbAlipay, @NonNull AppCompatRadioButton payRbWx,
            @NonNull LinearLayout rechargeLayoutInfo, @NonNull SwipeRecyclerView recyclerView,
            @NonNull LinearLayout serviceLayout, @NonNull RelativeLayout titleBar) {
        this.rootView = rootView;
        this.btnRecharge = btnRecharge;
        this.ivBack = ivBack;
        this.ivVipBanner = ivVipBanner;
        this.ivVipBenefits = ivVipBenefits;
        this.ivVipQuanyiTitle = ivVipQuanyiTitle;
        this.ivVipServiceTitle = ivVipServiceTitle;
        this.payLayout = payLayout;
        this.payRbAlipay = payRbAlipay;
        this.payRbWx = payRbWx;
        this.rechargeLayoutInfo = rechargeLayoutInfo;
        this.recyclerView = recyclerView;
        this.serviceLayout = serviceLayout;
        this.titleBar = titleBar;
    }

    /**
     * Returns the view that bind received and cast to LinearLayout; that cast is what fixes this
     * return type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container and stays
     * detached; the caller must add it to a hierarchy.
     */
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets LayoutParams suited to it. Attaching
     * is done separately through addView so that inflate returns the layout root rather than the
     * parent, and bind receives that root. Passing true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRechargeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID of the
        // failed lookup, which is turned into a name below.
        int id;
        // Each step sets id before its lookup and breaks on null. The first missing view in this
        // order is therefore the one reported, and later views are not checked at all.
        missingId: {
            id = R.id.btn_recharge;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when rootView is not a ViewGroup. In that case the
            // very first lookup fails here.
            Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_vip_banner;
            ImageView ivVipBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivVipBanner == null) {
                break missingId;
            }

            id = R.id.iv_vip_benefits;
            ImageView ivVipBenefits = ViewBindings.findChildViewById(rootView, id);
            if (ivVipBenefits == null) {
                break missingId;
            }

            id = R.id.iv_vip_quanyi_title;
            ImageView ivVipQuanyiTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivVipQuanyiTitle == null) {
                break missingId;
            }

            id = R.id.iv_vip_service_title;
            ImageView ivVipServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivVipServiceTitle == null) {
                break missingId;
            }

            id = R.id.pay_layout;
            LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
            if (payLayout == null) {
                break missingId;
            }

            id = R.id.pay_rb_alipay;
            AppCompatRadioButton payRbAlipay = ViewBindings.findChildViewById(rootView, id);
            if (payRbAlipay == null) {
                break missingId;
            }

            id = R.id.pay_rb_wx;
            AppCompatRadioButton payRbWx = ViewBindings.findChildViewById(rootView, id);
            if (payRbWx == null) {
                break missingId;
            }

            id = R.id.recharge_layout_info;
            LinearLayout rechargeLayoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (rechargeLayoutInfo == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.service_layout;
            LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout. Another ViewGroup that holds all
            // thirteen IDs passes every lookup and then fails with ClassCastException here.
            return new FragmentRechargeBinding((LinearLayout) rootView, btnRecharge, ivBack,
                    ivVipBanner, ivVipBenefits, ivVipQuanyiTitle, ivVipServiceTitle, payLayout,
                    payRbAlipay, payRbWx, rechargeLayoutInfo, recyclerView, serviceLayout,
                    titleBar);
        }
        // getResourceName turns the failed ID into its full resource name, so the message names
        // the absent view. bind signals failure only through this exception and never returns
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
