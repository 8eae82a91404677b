package com.valletor.bookkeeping.ad.adapter;

import android.view.View;

/**
 * 广告事件回调接口
 * 定义广告生命周期各阶段的回调方法
 */
public interface AdListener {
    /**
     * 广告初始化成功
     */
    void onAdInitSuccess();

    /**
     * 广告初始化失败
     */
    void onAdInitFailed(int errorCode, String errorMsg);

    /**
     * 广告加载成功
     */
    void onAdLoadSuccess();

    /**
     * 广告加载失败
     */
    void onAdLoadFailed(int errorCode, String errorMsg);

    /**
     * 广告展示成功
     */
    void onAdShowSuccess();

    /**
     * 广告展示失败
     */
    void onAdShowFailed(int errorCode, String errorMsg);

    /**
     * 广告点击
     */
    void onAdClicked();

    /**
     * 广告曝光
     */
    void onAdExposed();

    /**
     * 广告关闭
     */
    void onAdClosed();

    /**
     * 激励视频播放完成
     */
    void onRewardVideoComplete();

    /**
     * 激励视频奖励发放
     */
    void onRewardVideoReward(int rewardAmount, String rewardName);

    /**
     * 原生广告视图创建成功
     */
    void onNativeAdViewCreated(View adView);
}
