/*
 * Shared state machine and listener relay for ad adapters. Subclasses call the protected relay
 * methods as SDK events arrive; each one updates mAdStatus where the event has a status and then
 * forwards to the registered listener, if any. The public init, load and show defaults only record
 * their arguments and move the status, and showAd moves to SHOWING only from LOAD_SUCCESS.
 * destroyAd sets CLOSED and drops the listener.
 */
package com.valletor.bookkeeping.ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告适配器基类
 * 实现AdAdapter接口的基本功能
 */
public abstract class BaseAdAdapter implements AdAdapter {
    protected Context mContext;
    /**
     * Written by the defaults and callbacks below; only LOAD_SUCCESS counts as ready.
     */
    protected AdConstants.AD_STATUS mAdStatus;
    /**
     * May be null; every relay checks it before calling.
     */
    protected AdListener mAdListener;
    protected String mAppId;
    protected String mAdUnitId;
    protected AdConstants.AD_TYPE mAdType;

    public BaseAdAdapter(Context context) {
        this.mContext = context;
        this.mAdStatus = AdConstants.AD_STATUS.INITIALIZING;
    }

    @Override
    public boolean isAdAvailable() {
        // True only after a load succeeded and before a show, close, failure or new load moves the
        // status on.
        return mAdStatus == AdConstants.AD_STATUS.LOAD_SUCCESS;
    }

    @Override
    public AdConstants.AD_STATUS getAdStatus() {
        return mAdStatus;
    }

    @Override
    public void setAdListener(AdListener listener) {
        this.mAdListener = listener;
    }

    @Override
    public void destroyAd() {
        mAdStatus = AdConstants.AD_STATUS.CLOSED;
        // Callbacks that arrive after this still set the status but are no longer forwarded.
        mAdListener = null;
    }

    // 默认实现
    @Override
    public void initAd(Context context) {
        this.mContext = context;
        this.mAdStatus = AdConstants.AD_STATUS.INITIALIZING;
    }

    // 默认实现
    @Override
    public void initAd(Context context, String appId) {
        this.mContext = context;
        this.mAppId = appId;
        this.mAdStatus = AdConstants.AD_STATUS.INITIALIZING;
    }

    // 默认实现
    @Override
    public void loadAd(AdConstants.AD_TYPE adType, String adUnitId, AdListener listener) {
        // This overload replaces the listener, so passing null silences one set earlier through
        // setAdListener.
        this.mAdType = adType;
        this.mAdUnitId = adUnitId;
        this.mAdListener = listener;
        this.mAdStatus = AdConstants.AD_STATUS.LOADING;
    }

    // 默认实现
    @Override
    public void loadAd(AdConstants.AD_TYPE adType, String adUnitId) {
        // Keeps the current listener, unlike the three-argument overload.
        this.mAdType = adType;
        this.mAdUnitId = adUnitId;
        this.mAdStatus = AdConstants.AD_STATUS.LOADING;
    }

    @Override
    public void showAd() {
        // Showing an ad that is not loaded leaves the status unchanged.
        if (isAdAvailable()) {
            mAdStatus = AdConstants.AD_STATUS.SHOWING;
        }
    }

    // 默认实现
    @Override
    public void showAd(ViewGroup container) {
        if (isAdAvailable()) {
            mAdStatus = AdConstants.AD_STATUS.SHOWING;
        }
    }

    // 广告初始化成功回调
    protected void onAdInitSuccess() {
        // Each status change happens before the listener is notified, so a listener reading
        // getAdStatus sees the new state.
        mAdStatus = AdConstants.AD_STATUS.INIT_SUCCESS;
        if (mAdListener != null) {
            mAdListener.onAdInitSuccess();
        }
    }

    // 广告初始化失败回调
    protected void onAdInitFailed(int errorCode, String errorMsg) {
        mAdStatus = AdConstants.AD_STATUS.INIT_FAILED;
        if (mAdListener != null) {
            mAdListener.onAdInitFailed(errorCode, errorMsg);
        }
    }

    // 广告加载成功回调
    protected void onAdLoadSuccess() {
        mAdStatus = AdConstants.AD_STATUS.LOAD_SUCCESS;
        if (mAdListener != null) {
            mAdListener.onAdLoadSuccess();
        }
    }

    // 广告加载失败回调
    protected void onAdLoadFailed(int errorCode, String errorMsg) {
        mAdStatus = AdConstants.AD_STATUS.LOAD_FAILED;
        if (mAdListener != null) {
            mAdListener.onAdLoadFailed(errorCode, errorMsg);
        }
    }

    // 广告展示成功回调
    protected void onAdShowSuccess() {
        mAdStatus = AdConstants.AD_STATUS.SHOW_SUCCESS;
        if (mAdListener != null) {
            mAdListener.onAdShowSuccess();
        }
    }

    // 广告展示失败回调
    protected void onAdShowFailed(int errorCode, String errorMsg) {
        mAdStatus = AdConstants.AD_STATUS.SHOW_FAILED;
        if (mAdListener != null) {
            mAdListener.onAdShowFailed(errorCode, errorMsg);
        }
    }

    // 广告点击回调
    protected void onAdClicked() {
        // Clicks, exposures, reward events and native views are relayed without touching the
        // status.
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    // 广告曝光回调
    protected void onAdExposed() {
        if (mAdListener != null) {
            mAdListener.onAdExposed();
        }
    }

    // 广告关闭回调
    protected void onAdClosed() {
        // CLOSED makes isAdAvailable false until another load succeeds.
        mAdStatus = AdConstants.AD_STATUS.CLOSED;
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }

    // 激励视频广告播放完成
    protected void onRewardVideoComplete() {
        if (mAdListener != null) {
            mAdListener.onRewardVideoComplete();
        }
    }

    // 激励视频广告奖励回调
    protected void onRewardVideoReward(int rewardAmount, String rewardName) {
        if (mAdListener != null) {
            mAdListener.onRewardVideoReward(rewardAmount, rewardName);
        }
    }

    // 原生广告视图创建回调
    protected void onNativeAdViewCreated(View adView) {
        if (mAdListener != null) {
            mAdListener.onNativeAdViewCreated(adView);
        }
    }
}
