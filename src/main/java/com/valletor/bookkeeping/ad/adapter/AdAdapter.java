package com.valletor.bookkeeping.ad.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 广告适配器接口
 * 定义广告的基本操作
 */
public interface AdAdapter {

    /**
     * 广告初始化
     */
    void initAd(Context context, String appId);

    /**
     * 广告加载
     */
    void loadAd(AdConstants.AD_TYPE adType, String adId, AdListener listener);

    /**
     * 初始化广告
     */
    void initAd(Context context);

    /**
     * 加载指定类型和广告ID的广告
     */
    void loadAd(AdConstants.AD_TYPE adType, String adUnitId);

    /**
     * 显示广告
     */
    void showAd();

    /**
     * 显示广告到指定容器
     */
    void showAd(ViewGroup container);

    /**
     * 设置广告监听器
     */
    void setAdListener(AdListener listener);

    /**
     * 销毁广告
     */
    void destroyAd();

    /**
     * 获取广告是否可用
     */
    boolean isAdAvailable();

    /**
     * 获取当前广告状态
     */
    AdConstants.AD_STATUS getAdStatus();

    /**
     * 获取广告平台类型
     */
    AdConstants.AD_PLATFORM getAdPlatform();
}
