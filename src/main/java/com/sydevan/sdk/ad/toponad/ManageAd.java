/*
 * Starts the ad SDK on a background thread and reports the result to the given listener, and
 * launches preloading of interstitial, reward and splash ads, each on its own thread. isInit turns
 * true only after init and start both return.
 */
package com.sydevan.sdk.ad.toponad;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.listener.InitAdListener;

public class ManageAd {

    public static final String TAG = "ToponInitAd";

    public static boolean isInit = false;

    public static void initAdSdk(Context context, InitAdListener mInitAdListener){
        if (isInit) {
            // Once initialized, the listener gets 1 on the caller's thread; the first init reports
            // from its background thread instead.
            mInitAdListener.onCallBack(1);
        } else {
            // 执行耗时的初始化操作
            new Thread(new Runnable(){

                @Override
                public void run() {
                    try {
                        ATSDK.init(context.getApplicationContext(), AdManager.getAppId(), AdManager.getAppKey());
                        ATSDK.start();
                        isInit = true;
                        mInitAdListener.onCallBack(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from init or start reports 2 and leaves isInit false, so
                        // the next call tries again.
                        mInitAdListener.onCallBack(2);
                    }

                }
            }).start();
        }
    }

    public static void preloadAd(Activity activity) {
        if (activity == null) {
            return;
        }
        // Each preload gets its own thread, so neither waits for the other or blocks the caller.
        new Thread(() -> InterstitialAd.preloadInterstitialAd(activity)).start();
        new Thread(() -> RewardAd.preloadRewardAd(activity)).start();
    }

    public static void preloadSplashAd(Activity activity) {
        new Thread(() -> SplashAd.preloadSplashAd(activity)).start();
    }
}
