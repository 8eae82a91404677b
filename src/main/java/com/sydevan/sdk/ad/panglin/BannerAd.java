/*
 * Loads express banner ads through the ad SDK and rotates them in a caller's container. Each load
 * asks for three ads. The first is shown at once, then a Handler swaps in the next one every 10
 * seconds, and after the last one a fresh load starts, so the cycle repeats. clear() ends it by
 * removing pending swaps and the held list. The list, the index and the Handler are static, so
 * this state is shared by every caller. Each shown ad reports its eCPM on display and empties the
 * container when the user dismisses it.
 */
package com.sydevan.sdk.ad.panglin;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.AdUtils;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.List;

public class BannerAd {
    /**
     * The latest loaded batch; replaced on every successful load and set to null by clear().
     */
    private static List<TTNativeExpressAd> currentAdList = null;
    /**
     * Position in currentAdList of the banner now on screen.
     */
    private static int currentAdIndex = 0;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates it, here
     * the thread that first loads this class, so that thread needs a Looper.
     */
    private static Handler adHandler = new Handler();
    /**
     * Delay in milliseconds between banner swaps.
     */
    private static final long BANNER_REFRESH_INTERVAL = 10000; // 10秒

    /**
     * Asks for three ads per request, which sets how many banners one rotation shows before
     * reloading; the image size is converted from dp to pixels.
     */
    public static AdSlot buildBannerAdslot(Activity act) {
        return new AdSlot.Builder()
                .setCodeId(AdManager.getBannerAdId_300X150())
                .setImageAcceptedSize(DensityUtils.dp2px(act,300), DensityUtils.dp2px(act,150))
                .setExpressViewAcceptedSize(300, 150)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setAdCount(3)
                .build();
    }

    public static void showBannerAd(final Activity act, final ViewGroup bannerContainer) {
        AdSlot adSlot = buildBannerAdslot(act);
        TTAdSdk.getAdManager().createAdNative(act).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load starts another load with the same activity and container.
                showBannerAd(act, bannerContainer);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the current banner and rotation untouched.
                if (ads != null && ads.size() > 0) {
                    currentAdList = ads;
                    currentAdIndex = 0;
                    showBannerView(act, ads.get(currentAdIndex), bannerContainer);
                    startBannerRotation(act, bannerContainer);
                }
            }
        });
    }

    /**
     * Schedules one step 10 s ahead, and each step reschedules itself. With three ads: ad 0 shows
     * at once, ad 1 at 10 s, ad 2 at 20 s. At 30 s the index reaches 3, equal to the size, so a
     * new load starts instead, and its success restarts from ad 0.
     */
    private static void startBannerRotation(final Activity act, final ViewGroup container) {
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentAdIndex++;
                if (currentAdIndex < currentAdList.size()) {
                    TTNativeExpressAd ad = currentAdList.get(currentAdIndex);
                    showBannerView(act, ad, container);
                    startBannerRotation(act, container);
                } else {
                    showBannerAd(act, container);
                }
            }
        }, BANNER_REFRESH_INTERVAL);
    }

    /**
     * Wires listeners onto one ad and puts its view into the container, replacing what was there.
     * A null ad or null container does nothing.
     */
    public static void showBannerView(final Activity activity, final TTNativeExpressAd bannerAd, final ViewGroup container) {
        if (bannerAd == null || container == null) {
            return;
        }
        // 设置广告交互监听
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                // 统计实际播放的广告及价格
                MediationBaseManager mediationManager = bannerAd.getMediationManager();
                // Reports with event type 0, the same code InterstitialAd uses for a display.
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    AdUtils.postEcpm(showEcpm.getSlotId(), showEcpm.getEcpm(),"Banner广告展示",0);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        // 用户点击关闭后的回调
        bannerAd.setDislikeCallback(activity,
                new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Only the views are removed; pending rotation steps keep running and will
                        // add the next banner.
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });

        // 获取广告view
        View bannerView = bannerAd.getExpressAdView();
        // If the ad gives no view, the previous banner stays in place.
        if (bannerView != null) {
            // 把得到广告view传给容器
            container.removeAllViews();
            container.addView(bannerView);
        }
    }

    /**
     * 清理所有资源和状态
     */
    public static void clear() {
        // 清除定时器
        if (adHandler != null) {
            // A null token removes every pending Runnable and message on this Handler, which stops
            // the rotation. A load already requested can still complete afterwards and start a new
            // rotation.
            adHandler.removeCallbacksAndMessages(null);
        }
        
        // 清除广告列表
        currentAdList = null;
        
        // 重置索引
        currentAdIndex = 0;
    }
}
