/*
 * Keeps a queue of up to MAX_CACHE loaded interstitial ads and shows one on demand. Each load
 * started by loadSingleAd adds its ad to the queue on success and, while there is room, starts the
 * next load on a new thread, and a failed load starts another, so one call keeps a chain of loads
 * going. showInterstitialAd takes a queued ad when there is one. Otherwise it waits, up to a
 * configured timeout, for the next load to be handed over through the shared emitter; a call made
 * while such a wait is pending loads and shows a separate ad straight away. The static activity,
 * listener, emitter and disposable are shared by all calls, and clearCache resets them.
 */
package com.sydevan.sdk.ad.toponad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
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

    private static final String TAG = "Toponad-InterstitialAd";
    /**
     * Compared with the queue's size before a load starts and after one succeeds; loads still in
     * flight are not counted.
     */
    private static final int MAX_CACHE = 10;
    
    // 使用线程安全的ConcurrentLinkedQueue
    private static final Queue<ATInterstitial> adQueue = new ConcurrentLinkedQueue<>();

    // 当前请求的Disposable，用于取消
    private static Disposable currentDisposable;
    /**
     * Set only while showInterstitialAd waits on an empty queue; the next successful load in
     * loadSingleAd hands the queue's head to it.
     */
    private static ObservableEmitter<ATInterstitial> currentEmitter;
    /**
     * Last activity given to preload or show; showAd displays a ready ad on this field rather than
     * on its own activity argument.
     */
    private static Activity currentActivity;
    /**
     * Shared by every ad loaded through loadSingleAd, so a close event goes to whichever listener
     * the latest showInterstitialAd call stored.
     */
    private static AdListener listener;

    /**
     * Clears the field only when the wait was still live; the subscribe handlers clear it
     * themselves when a wait ends.
     */
    private static void disposeCurrent() {
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
            currentDisposable = null;
        }
    }

    private static void preloadInterstitialAdInParallel(final Activity activity) {
        // The free room only decides whether to start; a batch is always five loads. With 8
        // cached, diff is 2 and five loads still start, each rechecking the size when it begins.
        int diff = MAX_CACHE - adQueue.size();
        if(diff<=0) return;
        for(int i=0;i<5;i++){
            loadSingleAd(activity);
        }
    }
    
    public static void loadSingleAd(final Activity act){
        // 只在队列未满时加载
        if (adQueue.size() >= MAX_CACHE) {
            return;
        }
        // Each call builds a new ATInterstitial with its own listener; the object enters the queue
        // only once its load succeeds.
        final ATInterstitial mInterstitialAd = new ATInterstitial(act, AdManager.getInterstitialAdId_B());
        mInterstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                Log.i(TAG, "onDeeplinkCallback:"+adInfo.toString()+"--status:"+isSuccess);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                Log.i(TAG, "onDownloadConfirm: adInfo="+adInfo.toString());
            }

            @Override
            public void onInterstitialAdLoaded() {
                Log.i(TAG, "onInterstitialAdLoaded");
                adQueue.offer(mInterstitialAd);
                // 队列未满时继续加载下一个
                if (adQueue.size() < MAX_CACHE) {
                    // The next load runs on a new thread, so the chain goes on after this callback
                    // returns; with 9 cached, the offer above makes 10 and the chain stops here.
                    new Thread(()->loadSingleAd(act),"InterstitialAd-Load").start();
                }
                // 实时模式处理
                if (currentEmitter != null && !currentEmitter.isDisposed()) {
                    // poll returns the oldest cached ad, which need not be the one just loaded;
                    // onComplete ends the wait so the subscriber shows it.
                    currentEmitter.onNext(adQueue.poll());
                    currentEmitter.onComplete();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i(TAG, "onInterstitialAdLoadFail:\n"+adError.getFullErrorInfo());
                //加载失败了也要重新加载
                new Thread(()-> loadSingleAd(act),"InterstitialAd-Load").start();
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdClicked:\n"+atAdInfo.toString());
                // The eCPM is multiplied by 100 and sent as text: an eCPM of 1.5 is posted as
                // "150.0".
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm()*100d), "插屏广告点击", 1);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdShow:\n"+atAdInfo.toString());
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm()*100d), "插屏广告展示", 0);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdClose:\n"+atAdInfo.toString());
                if (listener!=null) {
                    listener.onClose();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdVideoStart:\n"+atAdInfo.toString());
                // Posts the same label and code as onInterstitialAdShow, so an ad that reports
                // both is posted twice.
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm()*100d), "插屏广告展示", 0);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdVideoEnd:\n"+atAdInfo.toString());
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm()*100d), "插屏广告播放完成", 2);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i(TAG, "onInterstitialAdVideoError:\n"+adError.getFullErrorInfo());
            }
        });
        mInterstitialAd.load();
    }

    /**
     * Loads one ad outside the cache and shows it as soon as it loads. A failed load ends the
     * attempt and reports 2 to the given listener.
     */
    private static void showAtOnce(final Activity act, AdListener mListener){
        final ATInterstitial mInterstitialAd = new ATInterstitial(act, AdManager.getInterstitialAdId_B());
        mInterstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                Log.i(TAG, "onDeeplinkCallback:"+adInfo.toString()+"--status:"+isSuccess);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                Log.i(TAG, "onDownloadConfirm: adInfo="+adInfo.toString());
            }

            @Override
            public void onInterstitialAdLoaded() {
                Log.i(TAG, "onInterstitialAdLoaded");
                ATShowConfig.Builder builder = new ATShowConfig.Builder();
                builder.scenarioId("interstitial_ad_show_1");
                builder.showCustomExt("");
                // Posted to the UI thread, so show runs there whichever thread delivered this
                // callback.
                XUtil.runOnUiThread(() -> mInterstitialAd.show(act, builder.build()));
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i(TAG, "onInterstitialAdLoadFail:\n"+adError.getFullErrorInfo());
                if (mListener!=null) {
                    mListener.onCallBack(2);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdClicked:\n"+atAdInfo.toString());
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm()*100d), "插屏广告点击", 1);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdShow:\n"+atAdInfo.toString());
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm()*100d), "插屏广告展示", 0);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdClose:\n"+atAdInfo.toString());
                // Unlike the cached ads, this close goes to the listener passed in rather than the
                // shared field.
                if (mListener!=null) {
                    mListener.onClose();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdVideoStart:\n"+atAdInfo.toString());
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm()*100d), "插屏广告展示", 0);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Log.i(TAG, "onInterstitialAdVideoEnd:\n"+atAdInfo.toString());
                AdUtils.postEcpm(atAdInfo.getPlacementId(), String.valueOf(atAdInfo.getEcpm()*100d), "插屏广告播放完成", 2);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i(TAG, "onInterstitialAdVideoError:\n"+adError.getFullErrorInfo());
            }
        });
        mInterstitialAd.load();
    }

    private static void showAd(final Activity activity, final ATInterstitial interstitial) {
        // A null ad, as poll returns on an empty queue, ends here with no callback to the
        // listener.
        if (activity==null || interstitial==null) {
            return;
        }
        // When the dequeued ad no longer reports ready, a fresh one is loaded and shown at once
        // with the shared listener.
        if (interstitial.isAdReady()) {
            ATShowConfig.Builder builder = new ATShowConfig.Builder();
            builder.scenarioId("interstitial_ad_show_1");
            builder.showCustomExt("");
            XUtil.runOnUiThread(() -> interstitial.show(currentActivity, builder.build()));
        }else{
            showAtOnce(activity, listener);
        }
    }

    public static void preloadInterstitialAd(Activity currentActivity) {
        InterstitialAd.currentActivity = currentActivity;
        // Mode 1 starts a parallel batch and any other value starts one load; the default constant
        // applies when no config has been set.
        int adLoadMode = AdManager.adConfig !=null? AdManager.adConfig.getAdLoadMode() : AdConfig.DEFAULT_AD_LOAD_MODE;
        if (adLoadMode == 1) {
            preloadInterstitialAdInParallel(currentActivity);
        }else{
            loadSingleAd(currentActivity);
        }
    }

    public static void showInterstitialAd(Activity currentActivity, AdListener listener) {
        InterstitialAd.currentActivity = currentActivity;
        InterstitialAd.listener = listener;
        // With a cached ad, it is shown straight away and one replacement load starts on a new
        // thread.
        if (!adQueue.isEmpty()) {
            ATInterstitial ad = adQueue.poll();
            InterstitialAd.listener = listener;
            showAd(currentActivity, ad);
            new Thread(() -> loadSingleAd(currentActivity)).start();
        }else{
            // A null disposable means no wait is pending; a call made while one is pending goes to
            // showAtOnce below.
            if (currentDisposable==null) {
                disposeCurrent();
                // The wait reuses the splash timeout setting, read as milliseconds: 3000 gives up
                // after three seconds.
                final int timeout = AdManager.adConfig !=null? AdManager.adConfig.getSplashAdTimeout() : AdConfig.DEFAULT_SPLASH_AD_TIMEOUT;
                // The create block runs on an io thread at subscribe time; it stores the emitter
                // so the success callback in loadSingleAd can complete this wait.
                currentDisposable = Observable.<ATInterstitial>create(emitter -> {
                    currentEmitter = emitter;
                    new Thread(()-> loadSingleAd(currentActivity)).start();
                }).timeout(timeout, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ad -> {
                            showAd(currentActivity, ad);
                            new Thread(()-> loadSingleAd(currentActivity)).start();
                            // Clearing both fields lets the next call on an empty queue start a
                            // fresh wait.
                            currentDisposable = null;
                            currentEmitter = null;
                        }, error -> {
                            // Reached on timeout or any other error; the caller gets 2 through the
                            // listener passed to this call, and once currentEmitter is cleared a
                            // later successful load stays in the queue.
                            Log.d(TAG, "RxJava 错误: " + error.getMessage());
                            if (listener!=null) {
                                listener.onCallBack(2);
                            }
                            currentDisposable = null;
                            currentEmitter = null;
                        });
            }else{//多次调用

                // This ad bypasses the queue and reports to this call's listener.
                showAtOnce(currentActivity, listener);
            }
        }
    }
    
    public static void clearCache() {
        // Only the pending wait and the shared references are reset; ads already in adQueue stay
        // cached for the next show.
        disposeCurrent();
       InterstitialAd.currentActivity = null;
       InterstitialAd.listener = null;
       InterstitialAd.currentEmitter = null;
    }
}
