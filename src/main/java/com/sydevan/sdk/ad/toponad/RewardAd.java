/*
 * Keeps one TopOn rewarded video ad object in static state and drives it through load, show and
 * reward callbacks. showRewardAd records the activity and listener, then either shows a ready ad
 * through showRewardAdImpl or asks preloadRewardAd to load with a show pending, and the listener's
 * load callback performs that deferred show. Playback start begins loading the next ad, and the
 * reward, click, close, end and failure callbacks report 1 or 2 to the stored RewardAdListener and
 * post eCPM figures. clearCache drops all of this state.
 */
package com.sydevan.sdk.ad.toponad;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.AdUtils;
import com.sydevan.sdk.ad.listener.RewardAdListener;
import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.xuexiang.xutil.XUtil;

import java.util.HashMap;

public class RewardAd {
    private static ATRewardVideoAd mRewardVideoAd;
    private static RewardAdListener listener;
    private static Activity currentActivity;
    /**
     * True from the start of a load until a loaded, load-failed or play-failed callback clears it;
     * while true, preload calls only record a pending show.
     */
    private static boolean isLoading;
    /**
     * Set by a show request that finds no ready ad, also while a load is pending; the next loaded
     * ad is shown and clears it.
     */
    private static boolean isShowPending;
    /**
     * Both flags are cleared just before each show, so they describe only the current showing.
     */
    private static boolean[] flag = {false, false};//[0] 已获得奖励，[1] 已点击广告
    private static final String TAG = "Toponad--RewardAd";

    public static void preloadRewardAd(Activity context) {
        preloadRewardAd(context, false);
    }


    /**
     * Loads an ad into the shared ATRewardVideoAd; with isShow true, the first ad to finish
     * loading is shown, even if this call finds a load already running.
     */
    public static void preloadRewardAd(Activity context, boolean isShow) {
        if (isShow) {
            isShowPending = true;
        }
        // Returning here skips setAdListener, so the listener installed by the running load stays,
        // together with the context and isShow it captured.
        if (isLoading) {
            return;
        }
        isLoading = true;

        HashMap<String, String> serverMap = new HashMap<>();
        serverMap.put("user_id", AdManager.getUserID());
        // The ad object is created once and reused; each call replaces its listener.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(context, AdManager.getRewardAdId());
        }

        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Clearing isLoading lets the next preload start a load; the pending show uses
                // currentActivity and listener as last set by showRewardAd.
                isLoading = false;
                if (isShowPending) {
                    isShowPending = false;
                    showRewardAdImpl(currentActivity, mRewardVideoAd, listener);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                isLoading = false;
                // Retries at once with this call's isShow, so a failed load for a show request
                // sets the pending flag again and loads anew; the caller still gets 2 below for
                // this failure.
                preloadRewardAd(context, isShow);
                LoadingDialog.dismiss();
                if (listener != null) {
                    listener.onCallBack(2);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Starting the next load here lets an ad be ready by the time this one closes;
                // eCPM is posted multiplied by 100, e.g. 1.5 becomes "150.0".
                mRewardVideoAd.load();
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm() * 100), "激励视频展示", 0);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                LoadingDialog.dismiss();
                if (listener != null) {
                    listener.onCallBack(2);
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                isLoading = false;
                LoadingDialog.dismiss();
                // Goes back through showRewardAd with the stored listener: a still-ready ad is
                // shown again, otherwise a load starts with the show pending.
                showRewardAd(context, listener);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // Preloads without a pending show so a later showRewardAd can find a ready ad,
                // then reports 2 as a play end does.
                preloadRewardAd(context);
                LoadingDialog.dismiss();
                if (listener != null) {
                    listener.onCallBack(2);
                }
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // The reward is reported as 1 after AdManager.doRewardOk; flag[0] lets a later
                // click in the same showing repeat this pair.
                flag[0] = true;
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm() * 100), "激励视频完成", 2);
                AdManager.doRewardOk();
                if (listener != null) {
                    listener.onCallBack(1);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                flag[1] = true;
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm() * 100), "激励视频点击", 1);
                // The pair runs only when the reward arrived before this click in the same
                // showing, so a reward followed by a click calls doRewardOk and reports 1 a second
                // time.
                if (flag[0] && flag[1]) {
                    AdManager.doRewardOk();
                    if (listener != null) {
                        listener.onCallBack(1);
                    }
                }
            }
        });
        mRewardVideoAd.load();

    }


    /**
     * A null or finishing activity is dropped with no callback; otherwise activity and listener
     * are stored first, because the load callback shows with these stored values.
     */
    public static void showRewardAd(Activity activity, RewardAdListener rewardAdListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        listener = rewardAdListener;
        currentActivity = activity;

        if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
            showRewardAdImpl(activity, mRewardVideoAd, rewardAdListener);
        } else {
            preloadRewardAd(activity, true);
        }
    }

    /**
     * Both callers pass the shared mRewardVideoAd; an invalid activity or missing ad dismisses the
     * loading dialog and reports 2.
     */
    private static void showRewardAdImpl(Activity context, ATRewardVideoAd mRewardVideoAd, RewardAdListener rewardAdListener) {
        if (context == null || context.isFinishing() || mRewardVideoAd == null) {
            LoadingDialog.dismiss();
            if (rewardAdListener != null) {
                rewardAdListener.onCallBack(2);
            }
            return;
        }
        // An ad that is not ready leads to no show and no callback.
        if (mRewardVideoAd.isAdReady()) {
            flag[0] = false;
            flag[1] = false;
            ATShowConfig.Builder builder = new ATShowConfig.Builder();
            builder.scenarioId("reward_video_ad_show");
            builder.showCustomExt("功能解锁");
            ATShowConfig atShowConfig = builder.build();
            // The show runs on the UI thread through XUtil, whatever thread calls this method.
            XUtil.runOnUiThread(() -> mRewardVideoAd.show(context, atShowConfig));
        }

    }

    /**
     * Resets the flags and detaches every listener before dropping the ad, so the next preload
     * builds a new ATRewardVideoAd with a fresh listener.
     */
    public static void clearCache() {
        isLoading = false;
        isShowPending = false;
        currentActivity = null;
        listener = null;
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setAdSourceStatusListener(null);
            mRewardVideoAd.setAdDownloadListener(null);
            mRewardVideoAd.setAdListener(null);
            mRewardVideoAd.setAdMultipleLoadedListener(null);
            mRewardVideoAd = null;
        }

    }
}
