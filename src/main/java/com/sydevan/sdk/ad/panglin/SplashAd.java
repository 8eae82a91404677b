/*
 * Loads, caches and shows splash ads inside a container the caller passes in, reporting to an
 * AdListener. preloadSplashAd starts one load chain, or three when the configured load mode is 1.
 * Each chain puts rendered ads into a static queue and reloads after every success or failure
 * until ten ads are held. showSplashAd shows a cached ad, or else creates an RxJava Observable
 * that stores a static emitter and starts a load. The next ad rendered by any chain is then taken
 * from the queue and emitted, within a configured timeout. showAd places the view and forwards
 * show, click and close events; destroy ends any pending wait and clears all shared state.
 */
package com.sydevan.sdk.ad.panglin;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.sydevan.sdk.ad.AdConfig;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.AdUtils;
import com.sydevan.sdk.ad.listener.AdListener;
import com.sydevan.sdk.common.utils.UIUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xutil.XUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

/**
 * @描述 ：关于开屏广告的展示与缓存处理类，本类提供两套方案：1.缓存优化 ：预加载广告，以便于下次快速展示 | 2.缓存为空时使用 rxjava 异步等待加载
 */
public class SplashAd {
    /**
     * Set inside Observable.create; onSplashRenderSuccess emits through it, so an ad rendered by
     * any running chain can complete a waiting show.
     */
    private static ObservableEmitter<CSJSplashAd> currentEmitter;
    /**
     * Handle of the wait started by showSplashAd; nulled when that wait emits, fails or is
     * disposed.
     */
    private static Disposable currentDisposable;
    private static Activity currentActivity;
    /**
     * A plain LinkedList that load callbacks fill and the show paths drain.
     */
    private static final Queue<CSJSplashAd> sSplashAdCache = new LinkedList<>();
    private static final int MAX_CACHE = 10;
    private static ViewGroup currentSplashContainer;
    private static AdListener currentAdListener;

    /**
     * Always drops the emitter, but disposes only a live subscription, so calling this twice or
     * with no wait running does nothing harmful.
     */
    private static void disposeCurrent() {
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
            currentDisposable = null;
        }
        currentEmitter = null;
    }

    /**
     * isFavor false scales both sizes to 75%. Example: 1080x2400 px at density 3 gives 360x800 dp,
     * scaled to 810x1800 px and 270x600 dp.
     */
    private static AdSlot buildSplashAdslot(Activity act, boolean isFavor) {
        int screenHeight = UIUtils.getScreenHeightInPx(act);
        int screenWidth = UIUtils.getScreenWidthInPx(act);
        int height_dp = DensityUtils.px2dp(act, screenHeight);
        int width_dp = DensityUtils.px2dp(act, screenWidth);
        if (!isFavor) {
            screenHeight = (int) (screenHeight * 0.75);
            screenWidth = (int) (screenWidth * 0.75);
            height_dp = (int) (height_dp * 0.75);
            width_dp = (int) (width_dp * 0.75);
        }
        return new AdSlot.Builder()
                //必传参数-广告位id,string类型
                .setCodeId(AdManager.getSplashAdId())
                .setImageAcceptedSize(screenWidth, screenHeight) //单位px
                .setExpressViewAcceptedSize(width_dp, height_dp) //单位dp
                .build();
    }

    /*
     * 加载广告
     * */
    private static void preloadSplashAdInParallel(Activity activity) {
        // Starts three independent load chains; each chain reloads on success or failure until the
        // cache holds MAX_CACHE ads.
        for (int i = 0; i < 3; i++) {
            loadSingleSplashAd(activity);
        }
    }

    /**
     * Each call creates a new ad native object and makes one request, passing 3500 as the SDK load
     * timeout in milliseconds; every callback except load success may start the next request.
     */
    private static void loadSingleSplashAd(Activity act) {
        Log.d("SplashDebug", "loadSingleSplashAd......");
        // Stops the chain once ten ads are cached; a show that takes an ad later restarts it with
        // a new call.
        if (sSplashAdCache.size() >= MAX_CACHE) {
            Log.d("SplashDebug", "缓存已满，不再预加载");
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(act);
        mTTAdNative.loadSplashAd(buildSplashAdslot(act, false), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                //加载成功，不处理，由onSplashRenderSuccess处理
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("SplashDebug", "loadSingleSplashAd 加载失败：" + error.toString());
                // A failure retries as long as the cache has room, with no limit on the number of
                // attempts.
                if (sSplashAdCache.size() < MAX_CACHE) {
                    loadSingleSplashAd(act);
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d("SplashDebug", "loadSingleSplashAd 加载完成！");
                // The new ad is added before the checks below, so a waiting show polls the head of
                // the queue, which may be an older cached ad. Example: with an empty cache, one ad
                // rendered: size 1 starts a reload, then the ad is emitted and the cache is empty
                // again.
                sSplashAdCache.offer(ad);
                if (sSplashAdCache.size() < MAX_CACHE) {
                    loadSingleSplashAd(act);
                }
                // After onComplete the emitter reports itself disposed, so later renders only fill
                // the cache.
                if (currentEmitter != null && !currentEmitter.isDisposed()) {
                    currentEmitter.onNext(sSplashAdCache.poll());
                    currentEmitter.onComplete();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d("SplashDebug", "loadSingleSplashAd 渲染失败：" + error.toString());
                if (sSplashAdCache.size() < MAX_CACHE) {
                    loadSingleSplashAd(act);
                }
            }

        }, 3500);
    }

    /**
     * Returns without notifying the listener when the ad, container, activity or splash view is
     * missing.
     */
    private static void showAd(CSJSplashAd splashAd) {
        if (splashAd == null || currentSplashContainer == null || currentActivity == null) {
            Log.d("SplashDebug", "showAd 参数为空，无法展示广告");
            return;
        }
        View splashView = splashAd.getSplashView();
        if (splashView == null) {
            Log.d("SplashDebug", "splashView 为空，无法展示广告");
            return;
        }
        // Detaches the view from any earlier parent, then clears the container, so the view can be
        // added without a second parent.
        UIUtils.removeFromParent(splashView);
        currentSplashContainer.removeAllViews();
        currentSplashContainer.addView(splashView);
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                if (currentAdListener != null) {
                    currentAdListener.onCallBack(1);
                }
                MediationBaseManager mediationManager = splashAd.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    AdUtils.postEcpm(mediationManager.getShowEcpm().getSlotId(), mediationManager.getShowEcpm().getEcpm(), "开屏广告展示", 0);
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                MediationBaseManager mediationManager = splashAd.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    AdUtils.postEcpm(mediationManager.getShowEcpm().getSlotId(), mediationManager.getShowEcpm().getEcpm(), "开屏广告点击", 1);
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // Only close type 2 posts the completion eCPM; every close, whatever its type,
                // calls onClose.
                if (closeType == 2) {
                    MediationBaseManager mediationManager = splashAd.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        AdUtils.postEcpm(mediationManager.getShowEcpm().getSlotId(), mediationManager.getShowEcpm().getEcpm(), "开屏广告播放完成", 2);
                    }
                }
                if (currentAdListener != null) {
                    currentAdListener.onClose();
                }
            }
        });
    }

    /*
     * 方案1：当走到闪屏页的时候，先缓存
     * */
    public static void preloadSplashAd(Activity currentActivity) {
        // Stored here as well so that showAd has an activity when the caller later passes a
        // container.
        SplashAd.currentActivity = currentActivity;
        // Falls back to the AdConfig default when no config is loaded; mode 1 starts three chains
        // and any other value starts one.
        int loadMode = AdManager.adConfig != null ? AdManager.adConfig.getAdLoadMode() : AdConfig.DEFAULT_AD_LOAD_MODE;
        if (loadMode == 1) {
            preloadSplashAdInParallel(currentActivity);
        } else {
            loadSingleSplashAd(currentActivity);
        }
    }

    /*
     * 外部传入展示广告的 currentSplashContainer 容器，缓存中有广告则直接展示，否则加载并在后台配置的超时时间内等待
     * */
    public static void showSplashAd(Activity currentActivity, ViewGroup currentSplashContainer, AdListener currentAdListener) {
        // Stored before either path runs, because showAd and the error handler read these static
        // fields rather than the parameters.
        SplashAd.currentActivity = currentActivity;
        SplashAd.currentSplashContainer = currentSplashContainer;
        SplashAd.currentAdListener = currentAdListener;

        // 方法一：直接使用缓存的
        if (!sSplashAdCache.isEmpty()) {
            // A cached ad is shown on the UI thread, and one new load refills its place.
            CSJSplashAd ad = sSplashAdCache.poll();
            Log.d("SplashDebug", "从缓存展示广告");
            XUtil.runOnUiThread(() -> showAd(ad));
            // 然后在预加载一个，保持缓存池的新鲜与满额
            loadSingleSplashAd(currentActivity);
            return;
        }

        // 方法二：使用 Rxjava 处理异步逻辑
        Log.d("SplashDebug", "缓存为空，使用 RxJava 等待");
        // Ends an earlier wait so that its emitter cannot take the next rendered ad.
        disposeCurrent();
        int timeoutMs = AdManager.adConfig != null ? AdManager.adConfig.getSplashAdTimeout() : AdConfig.DEFAULT_SPLASH_AD_TIMEOUT;
        // The emitter is set and the load started on an io thread. If no ad is emitted within
        // timeoutMs, timeout raises an error; retry(0) adds no retries, so the error handler
        // reports 2.
        currentDisposable = Observable.<CSJSplashAd>create(emitter -> {
                    currentEmitter = emitter;
                    loadSingleSplashAd(currentActivity);
                })
                .timeout(timeoutMs, TimeUnit.MILLISECONDS)
                .retry(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (CSJSplashAd ad) -> {
                            Log.d("SplashDebug", "RxJava 完成，展示广告");
                            // The result is already delivered on the main thread by observeOn;
                            // runOnUiThread is also applied to it, and a refill load follows.
                            XUtil.runOnUiThread(() -> showAd(ad));
                            // 然后在预加载一个，保持缓存池的新鲜与满额
                            loadSingleSplashAd(currentActivity);
                            currentDisposable = null;
                        },
                        e -> {
                            Log.d("SplashDebug", "RxJava 错误: " + e.getMessage());
                            // Reads the static listener when the error occurs, so the listener
                            // from the latest showSplashAd call receives the 2.
                            AdListener listener = SplashAd.currentAdListener;
                            if (listener != null) {
                                listener.onCallBack(2);
                            }
                            currentDisposable = null;
                        }
                );


    }

    public static void destroy() {
        // Ends any pending wait first, so no emitter receives ads after the cache and the stored
        // references are cleared.
        disposeCurrent();
        sSplashAdCache.clear();
        currentActivity = null;
        currentSplashContainer = null;
        currentAdListener = null;
        Log.d("SplashDebug", "资源已清理");
    }
}
