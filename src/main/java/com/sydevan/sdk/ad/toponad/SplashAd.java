/*
 * Shows TopOn splash ads from a static queue of preloaded ads and keeps that queue filled. Each
 * loadSingleSplashAd creates one ATSplashAd whose callbacks either hand a ready ad to a waiting
 * show request through currentEmitter or add it to the queue, then start the next load while the
 * queue is below MAX_CACHE. showSplashAd takes the first ready ad from the queue; when none is
 * there it waits, through an RxJava Observable with a timeout, for the next load to finish. showAd
 * puts the ad into the stored container, and a 2-second timer retries with another cached ad if
 * onAdShow does not arrive. Results go to the stored AdListener as 1 on onAdShow, 2 on failure, or
 * onClose; destroy resets everything.
 */
package com.sydevan.sdk.ad.toponad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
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

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class SplashAd {

    private static AdListener adListener;

    // 当前请求相关
    private static Disposable currentDisposable;
    /**
     * Set only while a show request waits for an ad; a non-null, undisposed emitter takes the next
     * ready ad from any load in flight instead of the queue.
     */
    private static ObservableEmitter<ATSplashAd> currentEmitter;

    // 预加载缓存
    private static final Queue<ATSplashAd> sSplashAdCache = new LinkedList<>();
    /**
     * Upper bound for the queue; each load checks it before starting and after finishing, so load
     * chains stop once ten ads are queued.
     */
    private static final int MAX_CACHE = 10;
    private static Activity currentActivity;
    private static ViewGroup currentSplashContainer;

    // 展示广告监听
    private static final int SHOW_AD_TIMEOUT_MS = 2000;
    private static Disposable showAdDisposable;
    /**
     * Volatile because ad callbacks write it while the timer callback reads it on the main thread,
     * which may be different threads.
     */
    private static volatile boolean adShowCallbackReceived = false;


    /**
     * 取消当前请求
     */
    private static void disposeCurrent() {
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
            currentDisposable = null;
        }
        // The emitter is cleared even when the disposable is already gone, so loads finishing
        // later go to the queue.
        currentEmitter = null;
    }

    /**
     * 取消展示广告监听
     */
    private static void disposeShowAdListener() {
        if (showAdDisposable != null && !showAdDisposable.isDisposed()) {
            showAdDisposable.dispose();
            showAdDisposable = null;
        }
        // Resetting the flag here means each new watch starts as if no onAdShow had arrived.
        adShowCallbackReceived = false;
    }

    /**
     * 标记广告已展示，取消监听
     */
    private static void markAdShown() {
        // disposeShowAdListener sets the flag back to false, so the cancelled timer, not the flag,
        // is what stops the retry.
        adShowCallbackReceived = true;
        disposeShowAdListener();
        Log.d("SplashDebug", "广告展示回调已收到，取消监听");
    }


    private static void preloadSplashAdInParallel(Activity currentActivity) {
        // Strategy 1 starts five loads at once; each load that ends starts another while the cache
        // holds fewer than MAX_CACHE.
        for (int i = 0; i < 5; i++) {
            loadSingleSplashAd(currentActivity);
        }
    }

    /**
     * 并行加载单个广告到缓存
     */
    private static void loadSingleSplashAd(Activity act) {
        Log.d("SplashDebug", "loadSingleSplashAd...... 当前缓存大小：" + sSplashAdCache.size());
        // A full queue ends this load chain; a later show, which polls the queue, starts a new
        // one.
        if (sSplashAdCache.size() >= MAX_CACHE) {
            Log.d("SplashDebug", "缓存已满，不再预加载");
            return;
        }
        // The listener cannot name splashAd inside its own initializer, so it reads the ad through
        // this reference, set before loadAd starts.
        AtomicReference<ATSplashAd> adRef = new AtomicReference<>();
        ATSplashAd splashAd=new ATSplashAd(act, AdManager.getSplashAdId(), new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                Log.d("SplashDebug", "loadSingleSplashAd 加载完成！");
                if (adRef.get().isAdReady()) {
                    Log.d("SplashDebug", "loadSingleSplashAd 加载完成！isAdReady()==TRUE");
                    Log.d("SplashDebug", "广告加入缓存，当前缓存大小：" + sSplashAdCache.size());
                    // With a waiting request the ad is emitted and the stream completed, so it
                    // skips the queue; e.g. with the queue empty and a show waiting, the first
                    // ready ad goes straight to showAd.
                    if (currentEmitter != null && !currentEmitter.isDisposed()) {
                        Log.d("SplashDebug", "通知 emitter，缓存大小在 poll 前：" + sSplashAdCache.size());
                        currentEmitter.onNext(adRef.get());
                        Log.d("SplashDebug", "通知 emitter，缓存大小在 poll 后：" + sSplashAdCache.size());
                        currentEmitter.onComplete();
                    } else {
                        sSplashAdCache.offer(adRef.get());
                    }
                }
                // 缓存未满则继续加载
                if (sSplashAdCache.size() < MAX_CACHE) {
                    // Each further load runs on a new thread; this chain lets one preload call
                    // keep loading until MAX_CACHE ads are queued.
                    new Thread(() -> loadSingleSplashAd(act), "SplashAd-Load").start();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                Log.d("SplashDebug", "loadSingleSplashAd 加载超时！");
                // Timeouts and load errors continue the chain the same way, so failed loads keep
                // retrying while the queue has room.
                if (sSplashAdCache.size() < MAX_CACHE) {
                    new Thread(() -> loadSingleSplashAd(act), "SplashAd-Load").start();
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.d("SplashDebug", "loadSingleSplashAd 加载失败：" + adError.getFullErrorInfo());
                if (sSplashAdCache.size() < MAX_CACHE) {
                    new Thread(() -> loadSingleSplashAd(act), "SplashAd-Load").start();
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Log.d("SplashDebug", "广告开始显示！！！");
                // Cancels the 2-second retry timer before reporting 1 and posting the shown eCPM.
                markAdShown();
                if (adListener != null) {
                    adListener.onCallBack(1);
                }
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm() * 100), "开屏广告展示", 0);
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Log.d("SplashDebug", "点击了广告显示！！！");
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm() * 100), "开屏广告点击", 1);
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                Log.d("SplashDebug", "广告跳过/关闭了！！！");
                //关闭类型 3 为完整播放结束
                if (atSplashAdExtraInfo.getDismissType() == 3) {
                    AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm() * 100), "开屏广告播放完成", 2);
                }
                // onClose is sent for every dismiss type, after the completion report for type 3.
                if (adListener != null) {
                    adListener.onClose();
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        }, 3500);
        // The reference must hold the ad before loadAd, since onAdLoaded reads it.
        adRef.set(splashAd);
        adRef.get().loadAd();
    }

    /**
     * 展示广告
     */
    private static void showAd(ATSplashAd splashAd) {
        Log.d("SplashDebug", "showAd来了！！！！！！！");
        Log.d("SplashDebug", splashAd.checkAdStatus().getATTopAdInfo().toString());
        adShowCallbackReceived = false;

        // Activity and container come from showSplashAd; each failed check reports 2 and starts no
        // watch, so no retry follows.
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            Log.d("SplashDebug", "展示广告 失败：Activity已销毁");
            if (adListener != null) {
                adListener.onCallBack(2);
            }
            return;
        }

        if (currentSplashContainer == null) {
            Log.d("SplashDebug", "展示广告 失败：容器为空");
            if (adListener != null) {
                adListener.onCallBack(2);
            }
            return;
        }

        // show runs on the UI thread while the watch starts at once; an ad that is no longer ready
        // reports 2 with no retry from the queue.
        if (splashAd.isAdReady()) {
            XUtil.runOnUiThread(() -> {
                Log.d("SplashDebug", "调用 ad.show() 展示广告，开始监听 onAdShow 回调");
                splashAd.show(currentActivity, currentSplashContainer);
            });
            // 启动监听，如果 2 秒内没收到 onAdShow 回调，则重试
            startShowAdListener();
        } else {
            Log.d("SplashDebug", "展示广告 失败：isAdReady==false");
            if (adListener != null) {
                adListener.onCallBack(2);
            }
        }
    }

    /**
     * 启动广告展示回调监听，如果在超时时间内未收到回调，则从缓存重试
     */
    private static void startShowAdListener() {
        // Disposing any earlier watch first keeps at most one timer running.
        disposeShowAdListener();
        // The timer waits SHOW_AD_TIMEOUT_MS (2000 ms) on an io thread, and its result is handled
        // on the main thread, where a missing onAdShow leads to retryShowAdFromCache.
        showAdDisposable = Observable.timer(SHOW_AD_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (!adShowCallbackReceived) {
                        Log.d("SplashDebug", "广告展示超时，尝试从缓存重试");
                        // A retried show starts its own watch, which stays in place.
                        retryShowAdFromCache();
                    } else {
                        disposeShowAdListener();
                    }
                }, e -> {
                    Log.d("SplashDebug", "广告展示监听错误: " + e.getMessage());
                    disposeShowAdListener();
                });
    }

    /**
     * 从缓存重试展示广告
     */
    private static void retryShowAdFromCache() {
        ATSplashAd splashAd;
        // Not-ready ads are dropped for good; e.g. a queue [A not ready, B ready, C] shows B and
        // leaves [C].
        while (!sSplashAdCache.isEmpty()) {
            splashAd = sSplashAdCache.poll();
            if (splashAd != null && splashAd.isAdReady()) {
                Log.d("SplashDebug", "从缓存重试展示广告");
                Log.d("SplashDebug", "sSplashAdCache剩余数量：" + sSplashAdCache.size());
                showAd(splashAd);
                return;
            } else {
                Log.d("SplashDebug", "取出的广告不可用，继续从缓存中查找");
            }
        }
        // Reached when the queue empties without a ready ad, so the failed show ends with 2.
        Log.d("SplashDebug", "缓存为空或没有可用广告，通知广告展示失败");
        if (adListener != null) {
            adListener.onCallBack(2);
        }

    }


    /**
     * 预加载广告到缓存
     */
    public static void preloadSplashAd(Activity currentActivity) {
        SplashAd.currentActivity = currentActivity;
        // Load mode comes from AdManager.adConfig, or AdConfig.DEFAULT_AD_LOAD_MODE when no config
        // is set; mode 1 starts five load chains, any other value one.
        int strategy = AdManager.adConfig != null ? AdManager.adConfig.getAdLoadMode() : AdConfig.DEFAULT_AD_LOAD_MODE;

        if (strategy == 1) {
            preloadSplashAdInParallel(currentActivity);
        } else {

            loadSingleSplashAd(currentActivity);
        }
    }

    public static void showSplashAd(Activity activity, ViewGroup container, AdListener listener) {
        Log.d("SplashDebug", "开始showSplashAd===");
        // showAd and the retry path read these statics later, so a new call replaces the activity,
        // container and listener of any earlier one.
        adListener = listener;
        currentActivity = activity;
        currentSplashContainer = container;

        // 优先从缓存取
        ATSplashAd splashAd;
        // Same drain as the retry path: not-ready ads are discarded until a ready one is found or
        // the queue is empty.
        while (!sSplashAdCache.isEmpty()) {
            splashAd = sSplashAdCache.poll();
            if (splashAd != null && splashAd.isAdReady()) {
                Log.d("SplashDebug", "从缓存展示广告，剩余数量：" + sSplashAdCache.size());
                showAd(splashAd);
                // 异步补齐缓存
                new Thread(() -> loadSingleSplashAd(activity)).start();
                return;
            }
            Log.d("SplashDebug", "取出的广告不可用，继续查找");
        }

        // 缓存为空，使用RxJava请求
        Log.d("SplashDebug", "缓存为空，使用 RxJava 等待");
        // Ends any earlier waiting request so only this one holds currentEmitter.
        disposeCurrent();

        // Timeout in milliseconds from AdManager.adConfig or AdConfig.DEFAULT_SPLASH_AD_TIMEOUT;
        // if no ready ad is emitted in time, the error branch reports 2.
        int timeOut = AdManager.adConfig != null ? AdManager.adConfig.getSplashAdTimeout() : AdConfig.DEFAULT_SPLASH_AD_TIMEOUT;
        // Subscribing stores the emitter and starts one load; a ready ad from that load or from
        // any preload chain already running is emitted, since all loads check currentEmitter.
        currentDisposable = Observable.<ATSplashAd>create(emitter -> {
                    currentEmitter = emitter;
                    new Thread(() -> loadSingleSplashAd(activity)).start();
                })
                .timeout(timeOut, TimeUnit.MILLISECONDS)
                .retry(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ad -> {
                            Log.d("SplashDebug", "RxJava 完成，展示广告");
                            // showAd reports 2 if it can't show, and onAdShow reports 1.
                            showAd(ad);
                            // After showing, a new load chain refills the queue, and
                            // disposeCurrent clears the emitter so later ads are queued.
                            new Thread(() -> loadSingleSplashAd(activity)).start();
                            disposeCurrent();
                        },
                        e -> {
                            // The timeout arrives here as an error; retry(0) means the stream is
                            // not resubscribed, so no second wait follows.
                            Log.d("SplashDebug", "RxJava 错误: " + e.getMessage());
                            if (adListener != null) {
                                adListener.onCallBack(2);
                            }
                            disposeCurrent();
                        }
                );
    }

    /**
     * 销毁
     */
    public static void destroy() {
        // Cancels the waiting request and the show timer, empties the queue and drops the stored
        // activity, container and listener.
        disposeCurrent();
        disposeShowAdListener();
        sSplashAdCache.clear();
        adListener = null;
        currentActivity = null;
        currentSplashContainer = null;
    }
}
