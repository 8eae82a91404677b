/*
 * Static entry point for the ad layer. It holds the single active AdInterface, forwards preload,
 * show and destroy calls to it, and adds checks and reward counting around interstitials. Each
 * init overload picks an implementation: the default type, the type from an AdConfig, or one
 * passed in. Only after that implementation's init callback sets isInit does it preload and notify
 * the caller. When an interstitial is closed, it may open the privacy sheet or a reward dialog; a
 * completed reward there feeds doRewardOk, which grants free VIP for a set time at fixed counts.
 */
package com.sydevan.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.ad.listener.AdListener;
import com.sydevan.sdk.ad.listener.InitAdListener;
import com.sydevan.sdk.ad.listener.RewardAdListener;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dialog.VipBottomSheetDialog;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.utils.ActivityLifecycleManager;
import com.sydevan.sdk.common.utils.MMKVUtils;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;

public class AdManager {
    public static final String KEY_FREE_VIP_TIME = "free_vip_validity";
    public static final String KEY_FREE_VIP_TYPE = "free_vip_type";
    /**
     * Set only inside the implementation's init callback, and set whatever code that callback
     * reports. An init call made before the callback arrives creates a new implementation again.
     */
    public static boolean isInit = false;//广告sdk是否初始化
    public static boolean isInRecharge = false;//正在充值
    public static AdConfig adConfig;//广告配置
    /**
     * Counts rewards completed through the interstitial-close dialog. Any value of 1 or more stops
     * further interstitials, and nothing in this class lowers it.
     */
    public static int rewardAdOkTimes = 0; //看完广告次数
    private static AdInterface currentAd;  //当前广告
    private static long lastAdTime = 0;

    /**
     * 初始化原生广告sdk
     *
     * @param context  上下文
     * @param listener 初始化结果监听器
     */
    public static void initAdSdk(final Activity context, final InitAdListener listener) {
        // When already initialized, this reports 1 at once and leaves currentAd and adConfig
        // unchanged.
        if (isInit) {
            listener.onCallBack(1);
            return;
        }

        // 默认使用Topon广告
        currentAd = AdFactory.createAd(AdFactory.AD_TYPE_TOPON);
        // The caller's listener is told only after isInit is set and preloading has been
        // requested, and it receives the implementation's code as is.
        currentAd.initAdSdk(context, new InitAdListener() {
            @Override
            public void onCallBack(int code) {
                isInit = true;
                AdManager.preloadAd(context);
                listener.onCallBack(code);
            }
        });
    }

    /**
     * 初始化原生广告sdk
     *
     * @param context  上下文
     * @param config   广告配置
     * @param listener 初始化结果监听器
     */
    public static void initAdSdk(final Activity context, final AdConfig config, final InitAdListener listener) {
        if (isInit) {
            listener.onCallBack(1);
            return;
        }
        // Stored before createAd. If the type is unknown, createAd throws after adConfig has
        // already been replaced, and isInit stays false.
        AdManager.adConfig = config;
        currentAd = AdFactory.createAd(config.getAdType());
        currentAd.initAdSdk(context, new InitAdListener() {
            @Override
            public void onCallBack(int code) {
                isInit = true;
                AdManager.preloadAd(context);
                listener.onCallBack(code);
            }
        });
    }

    /**
     * 初始化原生广告sdk
     *
     * @param context  上下文
     * @param ad       广告实现类
     * @param listener 初始化结果监听器
     */
    public static void initAdSdk(final Activity context, AdInterface ad, final InitAdListener listener) {
        if (isInit) {
            listener.onCallBack(1);
            return;
        }
        // adConfig is left as it was, so the ID getters return "" unless a config was set earlier.
        currentAd = ad;
        currentAd.initAdSdk(context, new InitAdListener() {
            @Override
            public void onCallBack(int code) {
                isInit = true;
                AdManager.preloadAd(context);
                listener.onCallBack(code);
            }
        });
    }

    /**
     * Does nothing until an init call has assigned currentAd.
     */
    public static void preloadAd(Activity context) {
        if (currentAd != null) {
            currentAd.preloadAd(context);
        }
    }

    public static void preloadSplashAd(Activity context) {
        if (currentAd != null) {
            currentAd.preloadSplashAd(context);
        }
    }

    // 检查是否可以显示插屏广告
    public static boolean canShowInterstitialAd(Context context, boolean flag) {
        // 检查广告是否开启
        if (!VipDialog.isOpenAd()) {
            // The ad switch, VIP state and reward count are all checked, in that order; any one of
            // them can block the ad.
            return false;
        }
        // 检查VIP状态，VIP用户不显示广告
        if (DbHelper.userInfo != null && DbHelper.userInfo.getVipState() == 1) {
            return false;
        }
        // 检查是否观看过激励广告，看过则不显示插屏广告
        return AdManager.rewardAdOkTimes < 1;
    }

    /**
     * 展示插屏广告
     *
     * @param flag 传给 canShowInterstitialAd 的标志
     */
    public static void showInterstitialAd(boolean flag) {
        // May be null. Then a null context is passed to the check, and the guard at the end skips
        // the show.
        XPageActivity activity = ActivityLifecycleManager.getCurrentXPageActivity();
        // 先检查是否可以展示广告
        if (!canShowInterstitialAd(activity != null ? activity.getApplicationContext() : null, flag)) {
            return;
        }
        // 正在充值，不显示原生广告
        if (isInRecharge) {
            return;
        }
        AdListener listener = new AdListener() {
            @Override
            public void onCallBack(int code) {

            }

            @Override
            public void onClose() {
                // The privacy branch takes priority over the reward branch. The activity captured
                // when the ad was shown is used, even if another activity is on top when it
                // closes.
                if (AdControl.adJson.getCloseInterstitialForArgee() == 1 && SydevanSdk.agreePrivacy == 0) {
                    //关闭插屏,弹隐私协议窗
                    VipBottomSheetDialog.showArgee(activity);
                } else if (AdControl.adJson.getCloseInterstitialForRewardAd() == 1) {
                    //关闭插屏,弹激励广告窗
                    VipDialog.show(activity, true, new RewardAdListener() {
                        @Override
                        public void onCallBack(int code) {
                            // Only code 1 counts as a completed reward; other codes leave the
                            // counters unchanged.
                            if (code == 1) {
                                doRewardOk();
                            }
                        }
                    });
                }
            }
        };
        // Both must be non-null, otherwise the listener built above is discarded and nothing is
        // shown.
        if (currentAd != null && activity != null) {
            currentAd.showInterstitialAd(activity, listener);
        }
    }

    // 展示激励广告
    public static void showRewardAd(Activity context, RewardAdListener listener) {
        if (currentAd != null) {
            currentAd.showRewardAd(context, listener);
        }
    }

    /**
     * 展示横图广告
     *
     * @param container 广告容器
     */
    public static void loadBannerAd(Activity activity, ViewGroup container) {

        if (currentAd != null) {
            currentAd.showBannerAd(activity, container);
        }
    }

    /**
     * 展示开屏广告
     *
     * @param container 广告容器
     */
    public static void showSplashAd(Activity activity, ViewGroup container, final AdListener listener) {
        if (currentAd != null) {
            currentAd.showSplashAd(activity, container, listener);
        }
    }

    /**
     * 销毁广告资源
     */
    public static void destroyAd() {
        if (currentAd != null) {
            currentAd.destroyAd();
        }
    }

    // 领取vip，rewardAdOkTimes从3开始才能领VIP
    public static void doRewardOk() {
        // The count is raised before comparing, so the thresholds 3, 4 and 5 match on the 3rd, 4th
        // and 5th reward. Counts of 1 and 2, or above 5, grant nothing. Each grant overwrites the
        // stored expiry and type; for example, the 4th reward replaces the one-day entry with now
        // + 604800000 ms and type 1.
        rewardAdOkTimes++;
        if (rewardAdOkTimes == AdUtils.TimesFreeDayVIP) {
            // 免费VIP一天
            MMKVUtils.put(KEY_FREE_VIP_TIME, System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
            MMKVUtils.put(KEY_FREE_VIP_TYPE, 0);
        } else if (rewardAdOkTimes == AdUtils.TimesFreeWeekVIP) {
            // 免费VIP一周
            MMKVUtils.put(KEY_FREE_VIP_TIME, System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000L);
            MMKVUtils.put(KEY_FREE_VIP_TYPE, 1);
        } else if (rewardAdOkTimes == AdUtils.TimesFreeMonthVIP) {
            // 免费VIP一个月
            MMKVUtils.put(KEY_FREE_VIP_TIME, System.currentTimeMillis() + 30 * 24 * 60 * 60 * 1000L);
            MMKVUtils.put(KEY_FREE_VIP_TYPE, 2);
        }

    }

    // 获取当前显示的 Fragment
    public static XPageFragment getCurrentXPageFragment(AppCompatActivity activity) {
        // Returns the first visible XPageFragment in the activity's top-level fragment list,
        // without searching child fragments. Returns null when none is visible.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof XPageFragment && fragment.isVisible()) {
                return (XPageFragment) fragment;
            }
        }
        return null;
    }

    /**
     * 获取广告AppId
     *
     * @return 广告AppId
     */
    public static String getAppId() {
        // "" is returned only when no config exists. A config built with a null ID returns that
        // null.
        if (adConfig != null) {
            return adConfig.getAppId();
        }
        return "";
    }

    /**
     * 获取广告密钥
     *
     * @return 广告密钥
     */
    public static String getAppKey() {
        if (adConfig != null) {
            return adConfig.getAppKey();
        }
        return "";
    }

    /**
     * 获取广告用户ID
     *
     * @return 广告用户ID
     */
    public static String getUserID() {
        if (adConfig != null) {
            return adConfig.getUserId();
        }
        return "";
    }

    /**
     * 获取开屏广告ID
     *
     * @return 开屏广告ID
     */
    public static String getSplashAdId() {
        if (adConfig != null) {
            return adConfig.getSplashAdId();
        }
        return "";
    }

    /**
     * 获取插屏广告ID
     *
     * @return 插屏广告ID
     */
    public static String getInterstitialAdId_B() {
        if (adConfig != null) {
            return adConfig.getInterstitialAdId_B();
        }
        return "";
    }

    /**
     * 获取横图广告ID
     *
     * @return 横图广告ID
     */
    public static String getBannerAdId_300X150() {
        if (adConfig != null) {
            return adConfig.getBannerAdId_300X150();
        }
        return "";
    }

    /**
     * 获取激励视频广告ID
     *
     * @return 激励视频广告ID
     */
    public static final String getRewardAdId() {
        // Same fallback as the other ID getters: "" only when adConfig is null.
        if (adConfig != null) {
            return adConfig.getRewardAdId();
        }
        return "";
    }
}
