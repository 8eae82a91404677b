/*
 * Connects the ad SDK from com.qq.e to the shared adapter lifecycle. loadAd records the request in
 * the base class and then dispatches on the ad type to a per-format loader, and SDK listener
 * events, all received by this one object, are turned into the base class relays that set status
 * and notify the AdListener. Because one instance listens for every format, the last loaded
 * mAdType decides what showAd does. Interstitial and banner loading cast mContext to Activity, so
 * those formats need an Activity context.
 */
package com.valletor.bookkeeping.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.sydevan.sdk.common.utils.UIUtils;

import java.util.List;
import java.util.Map;

/**
 * 优量汇广告适配器实现
 * 实现优量汇的开屏广告、插屏广告、原生广告、Banner广告和激励视频广告
 */
public class GDTAdAdapter extends BaseAdAdapter implements SplashADListener,
        UnifiedInterstitialADListener,
        NativeExpressAD.NativeExpressADListener,
        RewardVideoADListener {

    private SplashAD mSplashAD;
    private UnifiedInterstitialAD mUnifiedInterstitialAD;
    private NativeExpressAD mNativeExpressAD;
    /**
     * Filled by the native onADLoaded callback; showAd(ViewGroup) uses only the first view.
     */
    private List<NativeExpressADView> mNativeExpressADViews;
    private UnifiedBannerView mBannerView;
    private RewardVideoAD mRewardVideoAD;

    public GDTAdAdapter(Context context) {
        super(context);
        this.mAppId = "";
        this.mContext = context;
    }

    @Override
    public void initAd(Context context) {
        super.initAd(context);
        mContext = context;
        // 初始化优量汇SDK
        GDTAdSdk.init(context, mAppId);
        // Success is reported as soon as GDTAdSdk.init returns, without waiting for any SDK
        // result.
        onAdInitSuccess();
    }

    @Override
    public void initAd(Context context, String appId) {
        super.initAd(context, appId);
        GDTAdSdk.init(context, appId);
        onAdInitSuccess();
    }

    @Override
    public void loadAd(AdConstants.AD_TYPE adType, String adUnitId, AdListener listener) {
        // The base call records the request and sets LOADING before any loader runs; the splash
        // and banner loaders report success synchronously, so the reverse order would overwrite
        // LOAD_SUCCESS with LOADING.
        super.loadAd(adType, adUnitId, listener);
        loadGDTAd(adType, adUnitId);
    }

    @Override
    public void loadAd(AdConstants.AD_TYPE adType, String adUnitId) {
        super.loadAd(adType, adUnitId);
        loadGDTAd(adType, adUnitId);
    }

    private void loadGDTAd(AdConstants.AD_TYPE adType, String adUnitId) {
        // All five AD_TYPE values have a case; the status stays LOADING until a loader or SDK
        // callback reports the outcome.
        switch (adType) {
            case SPLASH:
                loadSplashAd(adUnitId);
                break;
            case INTERSTITIAL:
                loadInterstitialAd(adUnitId);
                break;
            case NATIVE:
                loadNativeAd(adUnitId);
                break;
            case BANNER:
                loadBannerAd(adUnitId);
                break;
            case REWARD_VIDEO:
                loadRewardVideoAd(adUnitId);
                break;
        }
    }

    private void loadSplashAd(String posId) {
        // 直接回调加载成功
        onAdLoadSuccess();
    }

    private void loadInterstitialAd(String posId) {
        // The SDK object takes this adapter as its listener, so onADReceive or onError later
        // settles the status.
        mUnifiedInterstitialAD = new UnifiedInterstitialAD((Activity) mContext, posId, this);
        mUnifiedInterstitialAD.loadAD();
    }

    private void loadNativeAd(String posId) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 宽度与屏幕一致，高度自适应
        mNativeExpressAD = new NativeExpressAD(mContext, adSize, posId, this);
        // Asks for two ads; they arrive in the native onADLoaded callback.
        mNativeExpressAD.loadAD(2);
    }

    private void loadBannerAd(String posId) {
        // Built with a null listener, so banner SDK events never reach this adapter's callbacks.
        mBannerView = new UnifiedBannerView((Activity) mContext, posId, null);
        // 直接回调加载成功，广告在展示时再加载
        onAdLoadSuccess();
    }

    private void loadRewardVideoAd(String posId) {
        mRewardVideoAD = new RewardVideoAD(mContext, posId, this);
        mRewardVideoAD.loadAD();
    }

    @Override
    public void showAd() {
        // super.showAd moves to SHOWING only when the ad is loaded, but the SDK show below runs
        // whenever the matching SDK object exists, loaded or not.
        super.showAd();
        if (mAdType == AdConstants.AD_TYPE.INTERSTITIAL && mUnifiedInterstitialAD != null) {
            mUnifiedInterstitialAD.show();
        } else if (mAdType == AdConstants.AD_TYPE.REWARD_VIDEO && mRewardVideoAD != null) {
            mRewardVideoAD.showAD(null);
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        super.showAd(container);
        if (mAdType == AdConstants.AD_TYPE.BANNER && mBannerView != null) {
            // The banner is detached from any earlier parent first, since Android throws when
            // adding a view that already has one.
            UIUtils.removeFromParent(mBannerView);
            container.addView(mBannerView);
            mBannerView.loadAD();
        } else if (mAdType == AdConstants.AD_TYPE.NATIVE && mNativeExpressADViews != null && !mNativeExpressADViews.isEmpty()) {
            // The same first view is added each time; it leaves any earlier parent first.
            NativeExpressADView adView = mNativeExpressADViews.get(0);
            UIUtils.removeFromParent(adView);
            container.addView(adView);
            // The outcome returns through onRenderSuccess or onRenderFail for this view.
            adView.render();
        }
    }

    @Override
    public void destroyAd() {
        // Native views and the banner are destroyed through the SDK; the other SDK objects are
        // only dereferenced.
        super.destroyAd();
        if (mSplashAD != null) {
            mSplashAD = null;
        }
        if (mUnifiedInterstitialAD != null) {
            mUnifiedInterstitialAD = null;
        }
        if (mNativeExpressADViews != null) {
            for (NativeExpressADView adView : mNativeExpressADViews) {
                adView.destroy();
            }
            // Clears the list stored from onADLoaded, so a later native showAd finds it empty and
            // adds nothing.
            mNativeExpressADViews.clear();
        }
        if (mNativeExpressAD != null) {
            mNativeExpressAD = null;
        }
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
        if (mRewardVideoAD != null) {
            mRewardVideoAD = null;
        }
    }

    @Override
    public AdConstants.AD_PLATFORM getAdPlatform() {
        return AdConstants.AD_PLATFORM.GDT;
    }

    // ========== SplashADListener 回调 ==========
    @Override
    public void onADDismissed() {
        onAdClosed();
    }

    @Override
    public void onNoAD(AdError adError) {
        // Passes the SDK error code and message on as a load failure.
        onAdLoadFailed(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADPresent() {
        // A presented splash reports both a show success and an exposure to the listener.
        onAdShowSuccess();
        onAdExposed();
    }

    @Override
    public void onADClicked() {
        onAdClicked();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    // ========== UnifiedInterstitialADListener 回调 ==========
    @Override
    public void onADReceive() {
        // Interstitial receipt marks the ad loaded, so isAdAvailable turns true.
        onAdLoadSuccess();
    }

    @Override
    public void onError(AdError adError) {
        onAdLoadFailed(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADOpened() {
        onAdShowSuccess();
        onAdExposed();
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADClosed() {
        onAdClosed();
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onRenderSuccess() {
    }

    // ========== NativeExpressADListener 回调 ==========
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Keeps the SDK's list itself; showAd(ViewGroup) reads its first entry.
        mNativeExpressADViews = list;
        onAdLoadSuccess();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // -1 is this adapter's own code for a render failure; which view failed is not passed on.
        onAdShowFailed(-1, "原生广告渲染失败");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // Each rendered view is handed to the listener, which may place it itself.
        onNativeAdViewCreated(nativeExpressADView);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        onAdExposed();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        onAdClicked();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Closing any one native view sets the whole adapter to CLOSED.
        onAdClosed();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    // ========== RewardVideoADListener 回调 ==========
    @Override
    public void onADShow() {
        onAdShowSuccess();
        onAdExposed();
    }

    @Override
    public void onADClick() {
        onAdClicked();
    }

    @Override
    public void onReward(Map<String, Object> map) {
    }

    @Override
    public void onADClose() {
        onAdClosed();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADLoad() {
        // The reward video counts as loaded here, not at onVideoCached.
        onAdLoadSuccess();
    }

    @Override
    public void onVideoComplete() {
        // Completion is relayed without changing the status.
        onRewardVideoComplete();
    }
}
