package com.sydevan.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.sydevan.sdk.ad.listener.AdListener;
import com.sydevan.sdk.ad.listener.InitAdListener;
import com.sydevan.sdk.ad.listener.RewardAdListener;

/**
 * The contract each ad network backend fulfills. AdManager forwards to exactly one instance chosen
 * at init.
 */
public interface AdInterface {

    /**
     * 初始化广告SDK
     * @param context 上下文
     * @param listener 广告监听
     */
    void initAdSdk(Activity context, InitAdListener listener);

    // 预加载广告
    void preloadAd(Activity context);
    void preloadSplashAd(Activity context);

    /**
     * 显示插屏广告
     * @param context 上下文
     * @param listener 广告监听
     */
    void showInterstitialAd(Activity context, AdListener listener);

    /**
     * 显示激励视频广告
     * @param context 上下文
     * @param listener 广告监听
     */
    void showRewardAd(Activity context, RewardAdListener listener);

    /**
     * 显示横图广告
     * @param context 上下文
     * @param viewGroup 广告容器
     */
    void showBannerAd(Activity context, ViewGroup viewGroup);

    /**
     * 显示开屏广告
     * @param context 上下文
     * @param viewGroup 广告容器
     * @param listener 广告监听
     */
    void showSplashAd(Activity context, ViewGroup viewGroup, AdListener listener);

    /**
     * 销毁广告
     */
    void destroyAd();

}
