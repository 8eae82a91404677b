/*
 * Decides whether a VIP-gated feature may be used right away, and shows an upsell screen when it
 * may not. VIP status comes from three sources: the reward-ad success count in AdManager, a
 * free-VIP expiry timestamp in MMKV, and the shared DbHelper.userInfo. Both show overloads read
 * three MMKV switches (ads, recharge, login) through lazily cached static flags. They then let the
 * caller proceed, usually by passing 1 to the listener and returning true, or they open a bottom
 * sheet, a centred AnyLayer dialog or the login page. When ads and recharge are both off, only the
 * login switch is consulted.
 */
package com.sydevan.sdk.common.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.sydevan.sdk.R;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.listener.RewardAdListener;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.fragment.LoginFragment;
import com.sydevan.sdk.common.fragment.RechargeFragment;
import com.sydevan.sdk.common.utils.MMKVUtils;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;

import per.goweii.anylayer.AnyLayer;

public class VipDialog {
    /**
     * MMKV keys for the three feature switches; each reads as false when absent.
     */
    public final static String IS_OPEN_AD = "isOpenAd";
    public final static String IS_OPEN_Recharge = "isOpenRecharge";
    public final static String IS_OPEN_LOGIN = "isOpenLogin";

    /**
     * Lazy caches of the switches, where null means not yet read. Once set, a value stays until
     * code assigns these public fields again, so later MMKV writes under the same keys are not
     * seen by the isOpen methods.
     */
    public static Boolean _isOpenAd;
    public static Boolean _isOpenRecharge;
    public static Boolean _isOpenLogin;

    /**
     * Returns true as soon as one source grants VIP, checked in this order: at least two
     * successful reward ads, then an unexpired free-VIP timestamp, then a logged-in user whose
     * VipState is 1. A null or logged-out user falls through to false. Unlike checkVip, this
     * method counts the ad successes.
     */
    public static boolean IsVip() {
        if (AdManager.rewardAdOkTimes >= 2) {
            return true;
        }

        // Epoch milliseconds compared with System.currentTimeMillis(). The default 0 means no free
        // VIP was granted, and a past value means it has expired.
        long vipTime = MMKVUtils.getLong("free_vip_validity", 0);
        if (vipTime > 0 && vipTime > System.currentTimeMillis()) {
            return true;
        }

        if (DbHelper.userInfo == null) {
            return false;
        }


        if (!DbHelper.userInfo.getIsLogin()) {
            return false;
        }

        return DbHelper.userInfo.getVipState() == 1;
    }

    /**
     * Grades status as 0 (none), 1 (free VIP only) or 2 (logged-in user with VipState 1). Paid VIP
     * wins even when the timestamp has expired. Every other user state, including a null user,
     * gets 1 only while free_vip_validity lies in the future. Example: with userInfo null and the
     * timestamp one hour ahead, the result is 1. A logged-in user with VipState 0 also gets 1. An
     * hour later both get 0.
     */
    public static int checkVip() {
        long vipTime = MMKVUtils.getLong("free_vip_validity", 0);

        if (DbHelper.userInfo == null) {
            if (vipTime > 0 && vipTime > System.currentTimeMillis()) {
                return 1;
            }
            return 0;
        }

        if (!DbHelper.userInfo.getIsLogin()) {
            if (vipTime > 0 && vipTime > System.currentTimeMillis()) {
                return 1;
            }
            return 0;
        }

        if (DbHelper.userInfo.getVipState() != 1) {
            if (vipTime > 0 && vipTime > System.currentTimeMillis()) {
                return 1;
            }
            return 0;
        }

        return 2;
    }

    /**
     * Reads the switch from MMKV once, caches it in _isOpenAd and returns the cached value on
     * later calls. The recharge and login variants work the same way.
     */
    public static boolean isOpenAd() {
        if (_isOpenAd != null) {
            return _isOpenAd;
        }

        _isOpenAd = MMKVUtils.getBoolean(IS_OPEN_AD, false);

        return _isOpenAd;
    }

    public static boolean isOpenRecharge() {
        if (_isOpenRecharge != null) {
            return _isOpenRecharge;
        }

        _isOpenRecharge = MMKVUtils.getBoolean(IS_OPEN_Recharge, false);

        return _isOpenRecharge;
    }

    public static boolean isOpenLogin() {
        if (_isOpenLogin != null) {
            return _isOpenLogin;
        }

        _isOpenLogin = MMKVUtils.getBoolean(IS_OPEN_LOGIN, false);

        return _isOpenLogin;
    }

    /**
     * Gate for a fragment-hosted feature. True means the caller may continue, and the listener has
     * usually already received 1. False means a bottom sheet, the VIP dialog or the login page was
     * opened. Closing the dialog or being sent to log in reports 2. isGroup is only passed through
     * to VipBottomSheetDialog.
     */
    public static boolean show(final XPageFragment fragment, final boolean isGroup, final RewardAdListener mRewardAdListener) {
        if (isOpenAd() || isOpenRecharge()) {
            // Until the privacy agreement value is 1, the VIP gate is skipped: the listener gets 1
            // and the call returns true with no dialog.
            int isAgree = SettingUtils.isAgreePrivacy();

            if (isAgree != 1) {
                if (mRewardAdListener != null) {
                    mRewardAdListener.onCallBack(1);
                }

                return true;
            } else {
                int vipSate = checkVip();
                if (vipSate != 2) {  //不是VIP
                    if (isOpenAd()) {
                        // Ads are on and there is either no VIP or no completed reward ad yet, so
                        // the bottom sheet is offered. checkVip only returns 0, 1 or 2, so the
                        // else branch always has vipSate 1. As a result, with ads on, every
                        // non-VIP path returns inside this block.
                        if (vipSate == 0 || AdManager.rewardAdOkTimes < 1) {
                            VipBottomSheetDialog.show(fragment, isGroup, mRewardAdListener);
                            return false;
                        } else if (vipSate == 1) { //免费VIP
                            // A free-VIP user whose free_vip_type is below 2 (0 when unset) still
                            // sees the bottom sheet, yet the method returns true in both branches.
                            // With type 2 or more, the listener gets 1 directly.
                            int vipType = MMKVUtils.getInt("free_vip_type", 0);
                            if (vipType < 2) {
                                VipBottomSheetDialog.show(fragment, isGroup, mRewardAdListener);
                            } else {
                                if (mRewardAdListener != null) {
                                    mRewardAdListener.onCallBack(1);
                                }
                            }
                            return true;
                        }
                    }

                    // As traced above, this point is reached only with ads off and recharge on, so
                    // the binder hides the unlock button. Dismissing by outside touch or the back
                    // key calls no listener here.
                    AnyLayer
                            .with(fragment.getContext())
                            .contentView(R.layout.dialog_vip)
                            .backgroundColorRes(R.color.app_color_gray08)
                            .bindData(new AnyLayer.IDataBinder() {
                                @Override
                                public void bind(AnyLayer anyLayer) {
                                    if (!isOpenAd()) {
                                        Button view = anyLayer.getView(R.id.btn_unlock);
                                        view.setVisibility(View.GONE);
                                    }
                                    if (!isOpenRecharge()) {
                                        Button view = anyLayer.getView(R.id.btn_confirm);
                                        view.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .gravity(Gravity.CENTER)
                            .cancelableOnTouchOutside(true)
                            .cancelableOnClickKeyBack(true)
                            .onClick(new AnyLayer.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer anyLayer, View view) {
                                    // Dismisses first, then opens the recharge page in a new
                                    // activity 300 ms later, posting through the confirm button's
                                    // view. The listener is not called on this path.
                                    anyLayer.dismiss();

                                    anyLayer.getView(R.id.btn_confirm).postDelayed(() ->
                                                    new PageOption(RechargeFragment.class)
                                                            .setNewActivity(true)
                                                            .open(fragment),
                                            300);
                                }
                            }, R.id.btn_confirm)
                            .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer anyLayer, View view) {
                                    // Passes the listener to AdManager.showRewardAd. Without a
                                    // listener, the button only closes the dialog.
                                    anyLayer.dismiss();

                                    if (mRewardAdListener != null) {
                                        AdManager.showRewardAd(fragment.getActivity(), mRewardAdListener);
                                    }
                                }
                            }, R.id.btn_unlock)
                            .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer anyLayer, View view) {
                                    // The close icon reports 2, the same code used when the user
                                    // is sent to log in.
                                    anyLayer.dismiss();

                                    if (mRewardAdListener != null) {
                                        mRewardAdListener.onCallBack(2);
                                    }
                                }
                            }, R.id.iv_close)
                            .show();
                    return false;
                }
            }

            // Reached when checkVip returned 2.
            if (mRewardAdListener != null) {
                mRewardAdListener.onCallBack(1);
            }
            return true;
        } else {
            // With ads and recharge off, only the login switch matters. When it is on, a missing
            // or logged-out user is sent to the login page.
            if (isOpenLogin()) {
                // Reloads the shared DbHelper.userInfo from settings on every call, replacing the
                // object other code holds there. IsVip and checkVip then read this value.
                DbHelper.userInfo = SettingUtils.getUserInfo();
                if (DbHelper.userInfo == null) {
                    new PageOption(LoginFragment.class)
                            .setNewActivity(true)
                            .open(fragment);
                    if (mRewardAdListener != null) {
                        mRewardAdListener.onCallBack(2);
                    }
                    return false;
                } else if (DbHelper.userInfo != null && !DbHelper.userInfo.getIsLogin()) {
                    new PageOption(LoginFragment.class)
                            .setNewActivity(true)
                            .open(fragment);
                    if (mRewardAdListener != null) {
                        mRewardAdListener.onCallBack(2);
                    }
                    return false;
                }
            }

            if (mRewardAdListener != null) {
                mRewardAdListener.onCallBack(1);
            }
            return true;
        }
    }

    /**
     * Activity-hosted twin of the fragment overload, with the same return and callback rules. It
     * makes no privacy check, so a non-VIP user gets the upsell even before agreeing.
     */
    public static boolean show(final XPageActivity activity, final boolean isGroup, final RewardAdListener mRewardAdListener) {
        if (isOpenAd() || isOpenRecharge()) {
            int vipSate = checkVip();
            if (vipSate != 2) {  //不是VIP
                if (isOpenAd()) {
                    if (vipSate == 0 || AdManager.rewardAdOkTimes < 1) {
                        VipBottomSheetDialog.show(activity, isGroup, mRewardAdListener);
                        return false;
                    } else if (vipSate == 1) { //免费VIP
                        int vipType = MMKVUtils.getInt("free_vip_type", 0);
                        if (vipType < 2) {
                            VipBottomSheetDialog.show(activity, isGroup, mRewardAdListener);
                        } else {
                            if (mRewardAdListener != null) {
                                mRewardAdListener.onCallBack(1);
                            }
                        }
                        return true;
                    }
                }

                // Reached only with ads off and recharge on, as in the fragment overload. The
                // recharge page and reward ad are opened from this activity.
                AnyLayer
                        .with(activity)
                        .contentView(R.layout.dialog_vip)
                        .backgroundColorRes(R.color.app_color_gray08)
                        .bindData(new AnyLayer.IDataBinder() {
                            @Override
                            public void bind(AnyLayer anyLayer) {
                                if (!isOpenAd()) {
                                    Button view = anyLayer.getView(R.id.btn_unlock);
                                    view.setVisibility(View.GONE);
                                }
                                if (!isOpenRecharge()) {
                                    Button view = anyLayer.getView(R.id.btn_confirm);
                                    view.setVisibility(View.GONE);
                                }
                            }
                        })
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .onClick(new AnyLayer.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View view) {
                                anyLayer.dismiss();

                                anyLayer.getView(R.id.btn_confirm).postDelayed(() ->
                                                new PageOption(RechargeFragment.class)
                                                        .setNewActivity(true)
                                                        .open(activity),
                                        300);
                            }
                        }, R.id.btn_confirm)
                        .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View view) {
                                anyLayer.dismiss();

                                if (mRewardAdListener != null) {
                                    AdManager.showRewardAd(activity, mRewardAdListener);
                                }
                            }
                        }, R.id.btn_unlock)
                        .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View view) {
                                anyLayer.dismiss();

                                if (mRewardAdListener != null) {
                                    mRewardAdListener.onCallBack(2);
                                }
                            }
                        }, R.id.iv_close)
                        .show();

                return false;
            }

            if (mRewardAdListener != null) {
                mRewardAdListener.onCallBack(1);
            }

            return true;
        } else {
            // A null or logged-out user opens the login page, reports 2 and returns false.
            if (isOpenLogin()) {
                DbHelper.userInfo = SettingUtils.getUserInfo();
                if (DbHelper.userInfo == null) {
                    new PageOption(LoginFragment.class)
                            .setNewActivity(true)
                            .open(activity);
                    if (mRewardAdListener != null) {
                        mRewardAdListener.onCallBack(2);
                    }
                    return false;
                } else if (DbHelper.userInfo != null && !DbHelper.userInfo.getIsLogin()) {
                    new PageOption(LoginFragment.class)
                            .setNewActivity(true)
                            .open(activity);
                    if (mRewardAdListener != null) {
                        mRewardAdListener.onCallBack(2);
                    }
                    return false;
                }
            }

            if (mRewardAdListener != null) {
                mRewardAdListener.onCallBack(1);
            }

            return true;
        }
    }
}
