/*
 * Implements AdInterface by forwarding each call unchanged to the static Panglin ad classes, so
 * all state lives in those classes and every instance shares it. Destroying clears the banner
 * rotation and the interstitial and reward caches; splash state is not touched here.
 */
package com.sydevan.sdk.ad.panglin;

import android.app.Activity;
import android.view.ViewGroup;

import com.sydevan.sdk.ad.AdInterface;
import com.sydevan.sdk.ad.listener.AdListener;
import com.sydevan.sdk.ad.listener.InitAdListener;
import com.sydevan.sdk.ad.listener.RewardAdListener;

public class PanglinAdImpl implements AdInterface {

    @Override
    public void initAdSdk(Activity context, InitAdListener callback) {
        ManageAd.initMediationAdSdk(context, callback);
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
    public void showSplashAd(Activity context, ViewGroup container, AdListener callback) {
        SplashAd.showSplashAd(context, container, callback);
    }

    @Override
    public void showInterstitialAd(Activity context, AdListener callback) {
        InterstitialAd.showInterstitialAd(context, callback);
    }

    @Override
    public void showBannerAd(Activity context, ViewGroup container) {
        BannerAd.showBannerAd(context, container);
    }

    @Override
    public void showRewardAd(Activity context, RewardAdListener callback) {
        RewardAd.showRewardAd(context, callback);
    }

    @Override
    public void destroyAd() {
        // The interstitial clear fails any waiting listeners with code 2, so callers can get
        // callbacks during destroy.
        BannerAd.clear();
        InterstitialAd.clearCache();
        RewardAd.clearCache();
    }
    
}
