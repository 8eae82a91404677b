/*
 * Starts the ad SDK with mediation enabled and a fixed permission and privacy setup, then warms
 * the interstitial and reward caches. isInit is set only when start succeeds. A failed start can
 * therefore be retried by a later call, and every call after a success reports success at once.
 * Preloads run on new plain threads, one per ad type, so the caller isn't blocked.
 */
package com.sydevan.sdk.ad.panglin;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.sydevan.sdk.R;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.listener.InitAdListener;

public class ManageAd {
    /**
     * Set only in the start success callback, so a call made before that callback arrives runs
     * init again.
     */
    public static boolean isInit = false;

    public static void initMediationAdSdk(final Activity context, final InitAdListener mInitAdListener) {
        if(isInit){
            // Reports success code 1 at once when the SDK is already started; the listener must be
            // non-null on every path.
            mInitAdListener.onCallBack(1);
            return;
        }   
        // The SDK is initialised with the config before start is called.
        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // Set before preloading and before the listener runs, so anything the listener
                // triggers sees the SDK as ready.
                isInit = true;
                preloadAd(context);
                mInitAdListener.onCallBack(1);
            }

            @Override
            public void fail(int code, String msg) {
                // The SDK's failure code and message are dropped; the listener only gets 2.
                mInitAdListener.onCallBack(2);
            }

        });
    }

    /**
     * The app name comes from the app_name string resource; debug logging is on and multi-process
     * support is off.
     */
    public static TTAdConfig buildConfig(Context context){
        return new TTAdConfig.Builder()
                .appId(AdManager.getAppId())
                .appName(context.getString(R.string.app_name))
                .useMediation(true) //开启聚合功能
                .debug(true) //打印聚合平台的日志
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build();
    }

    public static void preloadAd(Activity context){
        // Each preload gets its own thread; the interstitial and reward loads then continue
        // through SDK callbacks.
        new Thread(() -> {
            InterstitialAd.preloadInterstitialAd(context);
        }).start();
        new Thread(() -> {
                RewardAd.preloadRewardAd(context);
        }).start();
    }

    public static void preloadSplashAd(Activity context){
        new Thread(() -> {
            SplashAd.preloadSplashAd(context);
        }).start();
    }

    /**
     * Permission answers given to the SDK: it may use Wi-Fi state, location, phone state and the
     * Android ID, but may not write external storage.
     */
    public static TTCustomController getTTCustomController(){
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false; // false,允许个性化广告; true,禁止个性化广告。
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }
        };
    }
}
