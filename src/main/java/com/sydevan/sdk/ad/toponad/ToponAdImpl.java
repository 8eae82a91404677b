/*
 * Implements AdInterface for TopOn by forwarding each call to a static helper: SDK setup and
 * general preloading to ManageAd, splash to SplashAd, and interstitial, banner and reward ads to
 * their own classes. All ad state lives in those classes' statics, and an instance of this class
 * holds none.
 */
package com.sydevan.sdk.ad.toponad;

import android.app.Activity;
import android.view.ViewGroup;

import com.sydevan.sdk.ad.AdInterface;
import com.sydevan.sdk.ad.listener.AdListener;
import com.sydevan.sdk.ad.listener.InitAdListener;
import com.sydevan.sdk.ad.listener.RewardAdListener;

public class ToponAdImpl implements AdInterface {


    @Override
    public void initAdSdk(Activity activity, InitAdListener listener) {
        ManageAd.initAdSdk(activity, listener);
    }

    @Override
    public void preloadAd(Activity context) {
        ManageAd.preloadAd(context);
    }

    @Override
    public void preloadSplashAd(Activity context) {
        ManageAd.preloadSplashAd(context);
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, AdListener listener) {
        SplashAd.showSplashAd(activity, container, listener);
    }

    @Override
    public void showInterstitialAd(Activity activity, AdListener listener) {
        InterstitialAd.showInterstitialAd(activity, listener);
    }

    @Override
    public void showBannerAd(Activity context, ViewGroup container) {
        BannerAd.showBannerAd(context,container);
    }


    @Override
    public void showRewardAd(Activity activity, RewardAdListener listener) {
        RewardAd.showRewardAd(activity, listener);
    }

    /**
     * Clears banner, interstitial and reward state; resetting RewardAd means its next use builds a
     * new ad object.
     */
    @Override
    public void destroyAd() {
        BannerAd.clear();
        InterstitialAd.clearCache();
        RewardAd.clearCache();
    }
}
