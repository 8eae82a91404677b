/*
 * Keeps a small static queue of reward video ads and shows them, reporting each outcome to a
 * RewardAdListener as 1 or 2. showRewardAd stores the caller's activity and listener in static
 * fields. It then either shows a queued ad and starts a refill, or requests a load whose cached
 * callback shows the ad directly. One load runs at a time, guarded by isLoading; each cached ad
 * starts another load until three are held, and each failed load starts a retry. showRewardAdImpl
 * attaches interaction callbacks that post eCPM data and call AdManager.doRewardOk when a reward
 * arrives, and clearCache resets the shared fields and empties the queue.
 */
package com.sydevan.sdk.ad.panglin;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.AdUtils;
import com.sydevan.sdk.ad.listener.RewardAdListener;
import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.xuexiang.xutil.XUtil;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <pre>
 *     desc  : 穿山甲-激励广告
 * </pre>
 */
public class RewardAd {

    /**
     * Cap on queued ads: a cached callback keeps loading only while the queue holds fewer than
     * this, and preloadRewardAd starts nothing once the cap is reached.
     */
    private static final int MAX_CACHE = 3;
    /**
     * Shared by every caller; showRewardAd takes ads in the order the cached callback offered
     * them.
     */
    private static final Queue<TTRewardVideoAd> adQueue = new ConcurrentLinkedQueue<>();
    /**
     * Set before the load request and cleared in both the error and the cached callback, so the
     * retry or refill call made at the end of those callbacks can start the next load.
     */
    private static boolean isLoading = false;
    /**
     * Set by a show request that finds the queue empty, also while a load is in flight; the next
     * cached ad is shown and clears it, and a failed load reports 2 and clears it.
     */
    private static boolean isShowPending = false;
    /**
     * Written by showRewardAd so that a pending show, finished later by the cached callback, uses
     * the latest caller's activity and listener; clearCache nulls both.
     */
    private static Activity currentActivity;
    private static RewardAdListener currentRewardAdListener;
    /**
     * Index 0 is set by a bar click and index 1 by an arrived reward, and both are cleared at the
     * start of each show; a click after an arrived reward calls doRewardOk and reports 1 once
     * more.
     */
    private static boolean[] flag = {false, false};

    /**
     * A new slot is built for every load, using the configured reward ad id, orientation value 1
     * and a muted mediation slot.
     */
    public static AdSlot buildRewardAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(AdManager.getRewardAdId())
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).build())
                .build();
    }

    public static void preloadRewardAd(Activity context) {
        preloadRewardAd(context, false);
    }

    /**
     * With isShow true, the next cached ad goes straight to the stored activity and listener
     * instead of the queue, also when it comes from a load already running. A call while a load
     * is running or the queue is full starts no load.
     */
    public static void preloadRewardAd(Activity context, boolean isShow) {
        if (isShow) {
            isShowPending = true;
        }
        // Example: with 3 ads queued, or with a load running, nothing starts; with 2 queued and
        // none running, one load starts.
        if (adQueue.size() < MAX_CACHE && !isLoading) {
            isLoading = true;
            TTAdSdk.getAdManager().createAdNative(context)
                    .loadRewardVideoAd(buildRewardAdSlot(), new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            // Cleared first so that the retry call at the end of this callback is
                            // not blocked by the guard in preloadRewardAd.
                            isLoading = false;
                            // A waiting show gets no ad from this load, so it is ended here by
                            // closing the dialog and reporting 2; the retry below then only
                            // refills the queue.
                            if (isShowPending) {
                                isShowPending = false;
                                LoadingDialog.dismiss();
                                if (currentRewardAdListener != null) {
                                    currentRewardAdListener.onCallBack(2);
                                }
                            }
                            // 失败重试
                            preloadRewardAd(context, false);
                        }

                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        }

                        @Override
                        public void onRewardVideoCached(TTRewardVideoAd ad) {
                            // Only this overload passes a usable ad on; onRewardVideoAdLoad and
                            // the no-argument onRewardVideoCached do nothing.
                            isLoading = false;
                            // A pending show takes this ad directly, so it never enters the queue.
                            // Example: queue empty, showRewardAd called, ad cached: it is shown
                            // and the queue stays at 0.
                            if (isShowPending) {
                                isShowPending = false;
                                showRewardAdImpl(currentActivity, ad, currentRewardAdListener);
                            } else {
                                adQueue.offer(ad);
                            }
                            // 继续加载直到缓存满
                            if (adQueue.size() < MAX_CACHE) {
                                preloadRewardAd(context, false);
                            }
                        }

                        @Override
                        public void onRewardVideoCached() {
                        }
                    });
        }
    }


    /**
     * Returns without any listener callback when the activity is null or finishing, and nothing is
     * stored in that case.
     */
    public static void showRewardAd(Activity currentActivity, RewardAdListener currentRewardAdListener) {
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        RewardAd.currentRewardAdListener = currentRewardAdListener;
        RewardAd.currentActivity = currentActivity;
        // poll runs before the refill, so the refill sees a queue that has room and may start a
        // load.
        if (!adQueue.isEmpty()) {
            TTRewardVideoAd ad = adQueue.poll();
            showRewardAdImpl(currentActivity, ad, currentRewardAdListener);
            // 补充缓存
            preloadRewardAd(currentActivity);
        } else {
            // 队列为空，立即加载并展示
            preloadRewardAd(currentActivity, true);
        }

    }

    /**
     * A null ad or an unusable activity ends the request at once with result 2, so the caller is
     * not left waiting.
     */
    private static void showRewardAdImpl(Activity currentActivity, TTRewardVideoAd ad, RewardAdListener currentRewardAdListener) {
        if (currentActivity == null || currentActivity.isFinishing() || ad == null) {
            LoadingDialog.dismiss();
            if (currentRewardAdListener != null) {
                currentRewardAdListener.onCallBack(2);
            }
            return;
        }
        // The flags are static and shared, so each new show clears what the previous ad left
        // behind.
        flag[0] = flag[1] = false;
        // The callbacks capture this method's ad and listener parameters, not the static fields,
        // so a later showRewardAd call does not redirect them.
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                MediationBaseManager mediationManager = ad.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    AdUtils.postEcpm(mediationManager.getShowEcpm().getSlotId(), mediationManager.getShowEcpm().getEcpm(), "激励视频展示", 0);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                flag[0] = true;
                MediationBaseManager mediationManager = ad.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    AdUtils.postEcpm(mediationManager.getShowEcpm().getSlotId(), mediationManager.getShowEcpm().getEcpm(), "激励视频点击", 1);
                }
                // Passes only when onRewardArrived has already set flag[1] for this show.
                if (flag[0] && flag[1]) {
                    AdManager.doRewardOk();
                    if (currentRewardAdListener != null) {
                        currentRewardAdListener.onCallBack(1);
                    }
                }
            }

            @Override
            public void onAdClose() {
                // Reports 2 on every close, also after a reward was reported as 1, so a listener
                // can receive 1 followed by 2.
                LoadingDialog.dismiss();
                if (currentRewardAdListener != null) {
                    currentRewardAdListener.onCallBack(2);
                }
            }

            @Override
            public void onVideoComplete() {
                //视频播放完毕
            }

            @Override
            public void onVideoError() {
                LoadingDialog.dismiss();
                if (currentRewardAdListener != null) {
                    currentRewardAdListener.onCallBack(2);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
            }

            // b true marks the reward, calls doRewardOk and reports 1; b false reports 2. The
            // completion eCPM with code 2 is posted in both cases.
            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {
                LoadingDialog.dismiss();
                if (b) {
                    flag[1] = true;
                    //奖励下发
                    AdManager.doRewardOk();
                    if (currentRewardAdListener != null) {
                        currentRewardAdListener.onCallBack(1);
                    }
                } else {
                    if (currentRewardAdListener != null) {
                        currentRewardAdListener.onCallBack(2);
                    }
                }
                MediationBaseManager mediationManager = ad.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    AdUtils.postEcpm(mediationManager.getShowEcpm().getSlotId(), mediationManager.getShowEcpm().getEcpm(), "激励视频完成", 2);
                }
            }

            @Override
            public void onSkippedVideo() {
                //用户点击了跳过，激励视频未下发奖励
                LoadingDialog.dismiss();
                if (currentRewardAdListener != null) {
                    currentRewardAdListener.onCallBack(2);
                }
            }
        });
        // The show call is posted to the UI thread through XUtil, so this method can be reached
        // from load callbacks or from callers off the main thread.
        XUtil.runOnUiThread(() -> ad.showRewardVideoAd(currentActivity));
    }

    /**
     * Resets the shared fields to their initial values and empties the queue; the flag array is
     * left as it is until the next show.
     */
    public static void clearCache() {
        isLoading = false;
        isShowPending = false;
        currentActivity = null;
        currentRewardAdListener = null;
        adQueue.clear();

    }

}
