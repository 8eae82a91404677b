/*
 * Wraps the TTAdSdk ad library behind BaseAdAdapter, with one inner loader per ad type: banner,
 * interstitial, native feed and reward video. initAd initialises the SDK and reports success at
 * once. loadAd lets the base class see the request, then dispatches on the ad type to a loader,
 * which starts an asynchronous SDK request and stores the delivered ad in its own field. showAd
 * later switches on the inherited mAdType and asks the matching loader to present that stored ad.
 * All loaders share the outer mContext, and the show paths cast it to Activity, so it must be one.
 */
package com.valletor.bookkeeping.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.tencent.mm.opensdk.utils.Log;
import com.xuexiang.xui.utils.XToastUtils;
import com.valletor.bookkeeping.utils.UIUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 穿山甲广告
 */
public class PangolinAdAdapter extends BaseAdAdapter {
    /**
     * One loader per ad type. They are created in the constructor and released and nulled by
     * destroyAd.
     */
    private PAGRewardLoader mRewardLoader;
    private PAGInterstitialLoader mInterstitialLoader;
    private PAGBannerLoader mBannerLoader;
    private PAGNativeLoader mNativeLoader;
    /**
     * Every loader builds its TTAdNative from this context and casts it to Activity when showing.
     * Each initAd call replaces it.
     */
    private Context mContext;

    /**
     * Loaders are built here so loadAd and showAd always have a target to dispatch to. The SDK
     * itself is only initialised in initAd.
     */
    public PangolinAdAdapter(Context context) {
        super(context);
        mContext = context;
        initLoaders();
    }

    /**
     * Builds a fresh privacy controller for TTAdConfig on each call. Every override returns the
     * super result, so each permission keeps the SDK default. Each override is the place to change
     * one permission's answer.
     */
    private static TTCustomController getTTCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // Both mediation privacy flags also defer to the defaults of
                // MediationPrivacyConfig.
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }
        };
    }

    private void initLoaders() {
        mBannerLoader = new PAGBannerLoader();
        mInterstitialLoader = new PAGInterstitialLoader();
        mNativeLoader = new PAGNativeLoader();
        mRewardLoader = new PAGRewardLoader();
    }

    /**
     * The base class is torn down first. Then each loader releases its SDK ad and its reference is
     * dropped. The null checks let a second destroyAd call run without touching released loaders.
     */
    @Override
    public void destroyAd() {
        super.destroyAd();
        if (mBannerLoader != null) {
            mBannerLoader.destroyAd();
            mBannerLoader = null;
        }
        if (mInterstitialLoader != null) {
            mInterstitialLoader.destroyAd();
            mInterstitialLoader = null;
        }
        if (mNativeLoader != null) {
            mNativeLoader.destroyAd();
            mNativeLoader = null;
        }
        if (mRewardLoader != null) {
            mRewardLoader.destroyAd();
            mRewardLoader = null;
        }
    }

    @Override
    public AdConstants.AD_PLATFORM getAdPlatform() {
        return AdConstants.AD_PLATFORM.PANGOLIN;
    }

    /**
     * Initialises the SDK with a fixed app id and the default privacy controller. onAdInitSuccess
     * is called as soon as TTAdSdk.init returns, without waiting for any SDK callback.
     */
    @Override
    public void initAd(Context context) {
        super.initAd(context);
        //通过TTCustomController统一管理隐私权限配置
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("xxxxxx")
                .customController(getTTCustomController())
                .build());
        mContext = context;
        onAdInitSuccess();
    }

    @Override
    public void loadAd(AdConstants.AD_TYPE adType, String codeId) {
        // The base loadAd runs before the loader starts its request.
        super.loadAd(adType, codeId);
        loadPangolinAd(adType, codeId);
    }

    @Override
    public void loadAd(AdConstants.AD_TYPE adType, String codeId, AdListener adListener) {
        // The listener goes only to the base class. The loader callbacks in this file never call
        // it.
        super.loadAd(adType, codeId, adListener);
        loadPangolinAd(adType, codeId);
    }

    /**
     * Loading is asynchronous. Each loader only stores the ad when its SDK callback fires, so a
     * showAd call made before that finds nothing to show. An ad type outside these four cases
     * matches no branch and nothing is loaded.
     */
    private void loadPangolinAd(AdConstants.AD_TYPE adType, String codeId) {
        //广告类型
        switch (adType) {
            case BANNER:
                mBannerLoader.loadAd(codeId);
                break;
            case INTERSTITIAL:
                mInterstitialLoader.loadAd(codeId);
                break;
            case NATIVE:
                mNativeLoader.loadAd(codeId);
                break;
            case REWARD_VIDEO:
                mRewardLoader.loadAd(codeId);
                break;
        }
    }

    /**
     * This overload takes no container, so only the full-screen types, interstitial and reward
     * video, are presented. BANNER and NATIVE need showAd(ViewGroup) and do nothing here. The type
     * comes from the inherited mAdType, not from an argument.
     */
    @Override
    public void showAd() {
        super.showAd();
        switch (mAdType) {
            case BANNER:

                break;
            case INTERSTITIAL:
                mInterstitialLoader.showAd();
                break;
            case NATIVE:

                break;
            case REWARD_VIDEO:
                mRewardLoader.showAd();
                break;
        }
    }

    /**
     * Only the view-based types, banner and native, use the container. The full-screen types do
     * nothing in this overload.
     */
    @Override
    public void showAd(ViewGroup adContainer) {
        super.showAd(adContainer);
        switch (mAdType) {
            case BANNER:
                mBannerLoader.showAd(adContainer);
                break;
            case INTERSTITIAL:

                break;
            case NATIVE:
                mNativeLoader.showAd(adContainer);
                break;
            case REWARD_VIDEO:

                break;
        }
    }

    /**
     * Same as initAd(Context), but uses the caller's app id, and here mContext is replaced before
     * the SDK is initialised.
     */
    @Override
    public void initAd(Context context, String appId) {
        super.initAd(context, appId);
        mContext = context;
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .customController(getTTCustomController())
                .build());
        onAdInitSuccess();
    }

    /**
     * 激励视频广告
     */
    private class PAGRewardLoader {
        /**
         * Holds the last reward ad delivered by the load or cached callback. It is null before the
         * first delivery and after destroyAd releases it.
         */
        private TTRewardVideoAd mRewardAd;

        /**
         * The ad is released through its mediation manager. The reference is only cleared when
         * that manager exists.
         */
        public void destroyAd() {
            if (mRewardAd != null && mRewardAd.getMediationManager() != null) {
                mRewardAd.getMediationManager().destroy();
                mRewardAd = null;
            }
        }

        /**
         * Requests a vertical reward video with extra objects keyed per network name for the
         * mediation layer. Both onRewardVideoAdLoad and onRewardVideoCached(TTRewardVideoAd) store
         * the ad, so whichever fires last decides mRewardAd. onError leaves any earlier ad in
         * place.
         */
        public void loadAd(String codeId) {
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative ttAdNative = ttAdManager.createAdNative(mContext);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setExtraObject("pangle", "pangleRewardCustomData")
                            .setExtraObject("gdt", "gdtRewardCustomData")
                            .setExtraObject("baidu", "baiduRewardCustomData")

                            .build())
                    .build();
            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    mRewardAd = ttRewardVideoAd;
                }

                @Override
                public void onRewardVideoCached() {

                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    mRewardAd = ttRewardVideoAd;
                }
            });
        }

        /**
         * The interaction listener is attached before showRewardVideoAd so it covers the whole
         * playback. Every one of its callbacks is empty. Nothing happens when no ad has arrived
         * yet, and the Activity cast fails if mContext is not an Activity.
         */
        public void showAd() {
            if (mRewardAd != null) {
                mRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }
                });
                mRewardAd.showRewardVideoAd(((Activity) mContext));
            }
        }


    }

    /**
     * 信息流
     */
    private class PAGNativeLoader {
        /**
         * mNativeAd is the first draw-feed ad of the last batch. mAdContainer is set by showAd and
         * read later in onRenderSuccess, which is where the view is actually attached.
         */
        private TTDrawFeedAd mNativeAd;
        private ViewGroup mAdContainer;

        /**
         * Returns a listener that only logs clicks, creative clicks and impressions.
         */
        private TTNativeAd.AdInteractionListener getAdInteractionListener() {
            return new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    Log.d("PangolinAd", "feed click");

                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    Log.d("PangolinAd", "feed creative click");

                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    Log.d("PangolinAd", "feed show");
                }
            };
        }

        /**
         * Rendering is asynchronous. This listener only logs show, click and failure, and on
         * success it moves the ad view into the container stored by showAd.
         */
        private MediationExpressRenderListener getExpressAdInteractionListener() {
            return new MediationExpressRenderListener() {
                @Override
                public void onAdClick() {
                    Log.d("PangolinAd", "feed express click");
                }

                @Override
                public void onAdShow() {
                    Log.d("PangolinAd", "feed express show");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d("PangolinAd", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                    Log.d("PangolinAd", "feed express render success");
                    // If the ad has been cleared by destroyAd there is no view to fetch.
                    if (mNativeAd != null) {
                        //获取广告view
                        View adView = mNativeAd.getAdView();
                        UIUtils.e(adView);
                        // Clearing first means repeated renders leave exactly one ad view in the
                        // container.
                        mAdContainer.removeAllViews();
                        mAdContainer.addView(adView);
                    }
                }
            };
        }

        /**
         * Releases the draw-feed ad and forgets the container, so a later onRenderSuccess finds
         * mNativeAd null.
         */
        public void destroyAd() {
            if (mNativeAd != null) {
                mNativeAd.destroy();
                mNativeAd = null;
            }
            mAdContainer = null;
        }

        /**
         * Requests one draw-feed ad with an accepted image size of 80% of the values from
         * UIUtils.d and UIUtils.b. BigDecimal.intValue drops the fraction, for example 1080 × 0.8
         * = 864 and 1081 × 0.8 ≈ 864.8 gives 864.
         */
        public void loadAd(String codeId) {
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative ttAdNative = ttAdManager.createAdNative(mContext);
            BigDecimal w = new BigDecimal(UIUtils.d(mContext) * 0.8);
            BigDecimal h = new BigDecimal(UIUtils.b(mContext) * 0.8);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(w.intValue(), h.intValue())
                    .setAdCount(1)
                    .build();
            ttAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                    // A null or empty batch passes a message to XToastUtils.a and returns, keeping
                    // any earlier ad.
                    if (list == null || list.isEmpty()) {
                        XToastUtils.a(" ad is null!");
                        return;
                    }
                    // Every ad in the batch is given the download Activity, a logging video
                    // listener, and permission for its video to be interrupted, although only the
                    // first is kept.
                    for (TTDrawFeedAd ad : list) {
                        ad.setActivityForDownloadApp(((Activity) mContext));
                        ad.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                            @Override
                            public void onClick() {
                                android.util.Log.d("drawss", "onClick download or view detail page ! !");
                            }

                            @Override
                            public void onClickRetry() {
                                android.util.Log.d("drawss", "onClickRetry!");
                            }
                        });
                        ad.setCanInterruptVideoPlay(true);
                    }
                    // The first ad of the batch replaces mNativeAd for the next showAd.
                    mNativeAd = list.get(0);
                }
            });
        }

        /**
         * The container is stored even when no ad is ready. When the ad exists, render() is
         * started, and the view is added later by the render listener rather than here.
         */
        public void showAd(ViewGroup adContainer) {
            mAdContainer = adContainer;
            if (mNativeAd == null) {
                Log.i("PangolinAd", "请先加载广告或等待广告加载完毕后再调用show方法");
                return;
            }
            mNativeAd.setExpressRenderListener(getExpressAdInteractionListener());
            mNativeAd.render();
        }
    }

    /**
     * 插屏
     */
    private class PAGInterstitialLoader {
        /**
         * Holds the last full-screen ad delivered by the load or cached callback. It stays null
         * until one arrives.
         */
        private TTFullScreenVideoAd mInterstitialAd;

        /**
         * Releases the ad through its mediation manager when one is present.
         */
        public void destroyAd() {
            if (mInterstitialAd != null && mInterstitialAd.getMediationManager() != null) {
                mInterstitialAd.getMediationManager().destroy();
            }
        }

        /**
         * The vertical slot asks the mediation layer for muted playback at volume 0.7 with bid
         * notification on.
         */
        public void loadAd(String codeId) {
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative ttAdNative = ttAdManager.createAdNative(mContext);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setMuted(true)//广告请求时配置静音播放
                            .setVolume(0.7f) //广告请求时配置音量
                            .setBidNotify(true)
                            .build())
                    .build();

            // Both the load callback and the ad-carrying cached callback store the ad. Errors and
            // the argument-less cached callback are only logged.
            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

                @Override
                public void onError(int i, String s) {
                    Log.d("PangolinAd", "InterstitialFull onError code = " + i + " msg = " + s);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    Log.d("PangolinAd", "InterstitialFull onFullScreenVideoLoaded");
                    mInterstitialAd = ttFullScreenVideoAd;
                }

                @Override
                public void onFullScreenVideoCached() {
                    Log.d("PangolinAd", "InterstitialFull onFullScreenVideoCached");
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    Log.d("PangolinAd", "InterstitialFull onFullScreenVideoCached");
                    mInterstitialAd = ttFullScreenVideoAd;
                }
            });
        }

        /**
         * Shows only an ad that has already arrived. The interaction listener is set first and
         * only logs, and the Activity cast requires mContext to be an Activity.
         */
        public void showAd() {
            if (mInterstitialAd != null) {
                mInterstitialAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("PangolinAd", "InterstitialFull onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("PangolinAd", "InterstitialFull onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("PangolinAd", "InterstitialFull onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("PangolinAd", "InterstitialFull onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("PangolinAd", "InterstitialFull onSkippedVideo");
                    }
                });
                mInterstitialAd.showFullScreenVideoAd((Activity) mContext);
            }
        }
    }

    /**
     * banner广告
     */
    private class PAGBannerLoader {
        /**
         * mBannerAd is the first express banner of the last batch. mAdContainer is the view group
         * it was last shown in, or null after destroyAd.
         */
        private TTNativeExpressAd mBannerAd;
        private ViewGroup mAdContainer;

        public void destroyAd() {
            if (mBannerAd != null) {
                mBannerAd.destroy();
                mBannerAd = null;
            }
            mAdContainer = null;
        }

        /**
         * The image accepted size is the value of UIUtils.d by UIUtils.a(mContext, 340). The
         * express view accepted size is the value of UIUtils.c with a height of 0.
         */
        public void loadAd(String codeId) {
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative ttAdNative = ttAdManager.createAdNative(mContext);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(UIUtils.d(mContext), UIUtils.a(mContext, 340))
                    .setExpressViewAcceptedSize(UIUtils.c(mContext), 0)
                    .build();
            ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.d("PangolinAd", "banner load fail: errCode: " + i + ", errMsg: " + s);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // Only the first banner of the batch is kept. A null or empty batch is only
                    // logged and leaves any earlier banner in place.
                    if (list != null && list.size() > 0) {
                        Log.d("PangolinAd", "banner load success");
                        mBannerAd = list.get(0);
                    } else {
                        Log.d("PangolinAd", "banner load success, but list is null");
                    }
                }
            });
        }

        /**
         * Unlike the native path, the view is fetched and attached right away, after the
         * interaction listener and dislike callback are registered. Those callbacks only log.
         */
        public void showAd(ViewGroup adContainer) {
            mAdContainer = adContainer;
            if (mBannerAd != null) {
                mBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.d("PangolinAd", "banner clicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.d("PangolinAd", "banner showed");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.d("PangolinAd", "banner renderFail, errCode" + i + ", errMsg: " + s);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.d("PangolinAd", "banner render success");

                    }
                });
                // The dislike dialog needs an Activity. Choosing an option only logs, so the
                // banner view stays in the container.
                mBannerAd.setDislikeCallback(((Activity) mContext), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        Log.d("PangolinAd", "banner closed");

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
                View adView = mBannerAd.getExpressAdView();
                // Any existing children are removed so the container holds just this banner view.
                // Nothing is attached when the SDK returns no view.
                if (adView != null && mAdContainer != null) {
                    mAdContainer.removeAllViews();
                    mAdContainer.addView(adView);
                }
            } else {
                Log.d("PangolinAd", "请先加载广告或等待广告加载完毕后再展示广告");
            }
        }

    }
}
