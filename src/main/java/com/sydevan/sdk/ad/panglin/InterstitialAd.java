/*
 * Keeps a cache of full-screen video ads from the ad SDK and shows them to callers one at a time.
 * Loads feed a queue capped at ten, and each cached ad triggers the next load. A caller who finds
 * the queue empty joins a waiting queue, and an RxJava wait starts that times out and fails all
 * waiters. If a load caches an ad while callers wait, the wait is swapped for one that hands them
 * that ad. Each close passes the next cached ad to the next waiter. All state is static and
 * shared.
 */
package com.sydevan.sdk.ad.panglin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.sydevan.sdk.ad.AdConfig;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.AdUtils;
import com.sydevan.sdk.ad.listener.AdListener;
import com.xuexiang.xutil.XUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public class InterstitialAd {
    private static final String TAG = "Panglin-InterstitialAd";
    /**
     * Ready ads, oldest first. It is touched from more than one thread: Rx sources run on
     * Schedulers.io() and results arrive on the main thread.
     */
    private static final Queue<TTFullScreenVideoAd> adQueue = new ConcurrentLinkedQueue<>();
    /**
     * Callers waiting for an ad, in arrival order; each one is either shown an ad or told
     * onCallBack(2).
     */
    private static final Queue<AdListener> waitingListeners = new ConcurrentLinkedQueue<>();
    
    // 最大缓存数量
    private static final int MAX_CACHE = 10;
    /**
     * The pending wait. Non-null means a wait is already running, so new callers only join
     * waitingListeners.
     */
    private static Disposable currentDisposable = null;

    /**
     * A fresh slot for every load request; the mediation slot asks for muted playback.
     */
    private static AdSlot buildAdSlot() {
        return new AdSlot.Builder()
                .setCodeId(AdManager.getInterstitialAdId_B())
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).build())
                .build();
    }

    /**
     * Starts three independent load chains. Each keeps reloading after every cached ad until the
     * cap, so up to three loads run at once.
     */
    public static void preloadInterstitialAdInParallel(final Context context){
        // 一次性加载3个广告
        for (int i = 0; i < 3; i++) {
            loadSingleAd(context);
        }
    }

    private static void loadSingleAd(final Context context) {
        // The cap is checked only before requesting, so with several chains in flight the queue
        // can briefly go past ten.
        if (adQueue.size() >= MAX_CACHE) {
            return;
        }

        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(
            buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "loadSingleAd 加载失败：code=" + code + ", msg=" + message);
                    // 失败时继续尝试加载，如果队列未满
                    if (adQueue.size() < MAX_CACHE) {
                        // A failed load is retried at once while the queue is below the cap.
                        loadSingleAd(context);
                    }
                }

                // Ads are queued only in the cached callback below, never here.
                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {}

                @Override
                public void onFullScreenVideoCached() {}

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    Log.d(TAG, "loadSingleAd 加载完成！");
                    // 添加广告到队列
                    if (ttFullScreenVideoAd != null) {
                        adQueue.offer(ttFullScreenVideoAd);
                    }
                    // 如果有等待的回调，立即显示广告
                    if (!waitingListeners.isEmpty() && currentDisposable != null) {
                        // 取消当前订阅
                        currentDisposable.dispose();
                        // This runs only while a showInterstitialAd wait is active, since the
                        // check requires currentDisposable to be non-null. Disposing it cancels
                        // that wait's timeout, so the waiters are not failed while the new ad is
                        // handed over.
                        currentDisposable = null;
                        // 重新订阅，确保取到刚加入队列的广告
                        currentDisposable = Observable.create((ObservableEmitter<TTFullScreenVideoAd> emitter) -> {
                            if (!adQueue.isEmpty()) {
                                TTFullScreenVideoAd ad = adQueue.poll();
                                emitter.onNext(ad);
                                emitter.onComplete();
                            } else {
                                // Another caller took the ad first, so the waiting callers
                                // are told it failed.
                                emitter.onError(new IllegalStateException("no cached ad left"));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ad -> {
                                // Uses currentActivity from the latest showInterstitialAd, not the
                                // context this load started with.
                                processWaitingQueue(currentActivity, ad);
                                // 显示广告后重新预加载
                                preloadInterstitialAd(currentActivity);
                                // Clearing lets the next call that finds an empty queue start a
                                // fresh wait.
                                currentDisposable = null;
                            },
                            error -> {
                                failWaitingListeners();
                                currentDisposable = null;
                            }
                        );
                    }
                    // 如果队列未满，继续加载下一个广告
                    if (adQueue.size() < MAX_CACHE) {
                        // Each cached ad chains the next load, whether or not it was just handed
                        // to a waiter.
                        loadSingleAd(context);
                    }
                }
        });
    }

    // 当前使用的activity
    private static Activity currentActivity = null;
    /**
     * The listener for the next ad to show. showAd copies it at the start, so later changes don't
     * affect an ad already on screen.
     */
    private static AdListener currentListener = null;

    /**
     * Shows one ad for currentListener on currentActivity. If either the activity or the ad is
     * null, it instead pairs the next cached ad with the next waiter and calls itself again.
     */
    private static void showAd(TTFullScreenVideoAd ad) {
        if (currentActivity == null || ad == null) {
            // 如果没有广告或activity，尝试用队列中的下一个广告
            if (!waitingListeners.isEmpty() && !adQueue.isEmpty()) {
                TTFullScreenVideoAd nextAd = adQueue.poll();
                AdListener nextListener = waitingListeners.poll();
                if (nextAd != null && nextListener != null) {
                    currentListener = nextListener;
                    showAd(nextAd);
                }
            }
            return;
        }

        // Captured so onAdClose informs the listener this ad was shown for, even after
        // currentListener has moved on.
        final AdListener listener = currentListener;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // 统计实际播放的广告及价格
                MediationBaseManager mediationManager = ad.getMediationManager();
                // The event type codes are 0 for display, 1 for click and 2 for completion, each
                // sent with its own label.
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    AdUtils.postEcpm(mediationManager.getShowEcpm().getSlotId(),mediationManager.getShowEcpm().getEcpm(),"插屏广告展示",0);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                // 统计实际点击的广告及价格
                MediationBaseManager mediationManager = ad.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    AdUtils.postEcpm(mediationManager.getShowEcpm().getSlotId(),mediationManager.getShowEcpm().getEcpm(),"插屏广告点击",1);
                }
            }

            @Override
            public void onAdClose() {
                // 广告关闭时执行当前回调
                if (listener != null) {
                    listener.onClose();
                }
                // 处理队列中的下一个广告
                if (!waitingListeners.isEmpty() && !adQueue.isEmpty()) {
                    // Only one ad shows at a time. The next waiter is served from the cache only
                    // after this ad closes, in the order of waitingListeners.
                    TTFullScreenVideoAd nextAd = adQueue.poll();
                    AdListener nextListener = waitingListeners.poll();
                    if (nextAd != null && nextListener != null) {
                        currentListener = nextListener;
                        showAd(nextAd);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
                // 统计播放完成的广告及价格
                MediationBaseManager mediationManager = ad.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    AdUtils.postEcpm(mediationManager.getShowEcpm().getSlotId(),mediationManager.getShowEcpm().getEcpm(),"插屏广告播放完成",2);
                }
            }
        });

        // 显示广告
        XUtil.runOnUiThread(()->{
            // The show call goes through the UI thread whatever thread reached showAd; it reads
            // currentActivity when it runs, not when it was posted.
            ad.showFullScreenVideoAd(currentActivity);
        });

    }

    public static void preloadInterstitialAd(final Context context) {
        // Load mode 1 starts three load chains; any other value starts one. With no config, the
        // AdConfig default mode applies.
        int adLoadMode = AdManager.adConfig != null ? AdManager.adConfig.getAdLoadMode() : AdConfig.DEFAULT_AD_LOAD_MODE;
        if (adLoadMode == 1) {
            preloadInterstitialAdInParallel(context);
        } else {
            loadSingleAd(context);
        }
    }

    /**
     * Example with an empty cache and two calls in a row: both listeners queue and only the first
     * call opens a wait. When an ad caches, the first caller is shown it. The second is shown a
     * cached ad when the first closes, if one is ready then.
     */
    public static void showInterstitialAd(final Activity activity, AdListener listener) {
        // Stored for showAd and for the cache callback's follow-up show.
        currentActivity = activity;
        // 如果队列中有广告，直接显示
        if (!adQueue.isEmpty()) {
            TTFullScreenVideoAd ad = adQueue.poll();
            currentListener = listener;
            showAd(ad);
            // 立即预加载新广告
            preloadInterstitialAd(activity);
            return;
        }

        // 队列为空时加入等待，没有进行中的订阅时开始新的订阅
        waitingListeners.offer(listener);
        // A second caller during an active wait only queues its listener here.
        if (currentDisposable == null) {
            disposeCurrent();
            // The wait limit reuses the splash-ad timeout setting, in milliseconds. For example,
            // 3000 fails every waiter 3 s after the first caller if no ad has cached by then.
            int timeMs = AdManager.adConfig != null ? AdManager.adConfig.getSplashAdTimeout() : AdConfig.DEFAULT_SPLASH_AD_TIMEOUT;
            currentDisposable = Observable.create((ObservableEmitter<TTFullScreenVideoAd> emitter) -> {
                // This source starts a load and never emits, so the subscription ends only by
                // timeout or when the cache callback disposes it.
                loadSingleAd(activity);
            })
            .timeout(timeMs, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ad -> {
                    processWaitingQueue(activity,ad);
                    // 显示广告后重新预加载
                    preloadInterstitialAd(activity);
                    // 执行完成后清空 currentDisposable
                    currentDisposable = null;
                },
                error -> {
                    Log.d(TAG, "RxJava 错误: " + error.getMessage());
                    // 超时或错误时，通知所有等待的回调加载失败
                    failWaitingListeners();
                    // 执行完成后清空 currentDisposable
                    currentDisposable = null;
                }
            );
        }
    }

    /**
     * The given ad goes to the oldest waiting listener. Remaining listeners wait for it to close,
     * and each close shows the next pair.
     */
    private static void processWaitingQueue(final Activity activity, TTFullScreenVideoAd ad) {
        // 处理等待中的回调
        if (!waitingListeners.isEmpty() && ad != null) {
            currentListener = waitingListeners.poll();
            showAd(ad);
            return;
        }
        
        // 继续处理队列中的其他广告
        if (!waitingListeners.isEmpty() && !adQueue.isEmpty()) {
            // Reached only when no ad was passed in or no one waits; with no waiter nothing
            // happens.
            TTFullScreenVideoAd nextAd = adQueue.poll();
            AdListener pendingListener = waitingListeners.poll();
            if (nextAd != null && pendingListener != null) {
                currentListener = pendingListener;
                showAd(nextAd);
            }
        }
    }

    /**
     * Tells every waiting listener, oldest first, that loading failed (2), and empties the queue.
     */
    private static void failWaitingListeners() {
        // poll can return null if another thread empties the queue between the check and the poll,
        // hence the null check.
        while (!waitingListeners.isEmpty()) {
            AdListener pendingListener = waitingListeners.poll();
            if (pendingListener != null) {
                pendingListener.onCallBack(2);
            }
        }
    }

    /**
     * 清理所有资源和状态
     */
    public static void clearCache() {
        // 取消所有正在进行的 RxJava 订阅
        disposeCurrent();
        
        // 清理所有队列
        adQueue.clear();
        
        // 通知所有等待的回调加载失败
        failWaitingListeners();
        
        // 清理当前状态
        currentActivity = null;
        // Ads already on screen keep the listener they captured in showAd, so they still get
        // onClose.
        currentListener = null;
    }

    /**
     * Cancels the pending wait so its timeout or ad handler no longer runs. clearCache calls it
     * before emptying the queues, so the wait can't act on them afterwards.
     */
    private static void disposeCurrent() {
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
            currentDisposable = null;
        }
    }
}
