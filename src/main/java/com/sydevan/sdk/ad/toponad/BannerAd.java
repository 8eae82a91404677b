/*
 * Puts a 300×150 dp banner into a caller's container and posts its show, click and refresh events
 * through AdUtils.postEcpm. Each showBannerAd call empties the container, builds a new banner
 * view, stores it in the static field, adds it and starts loading, while clear destroys the stored
 * view and drops it. A banner that reports closing removes itself from its parent.
 */
package com.sydevan.sdk.ad.toponad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.AdUtils;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class BannerAd {
    private static final String TAG = "Toponad-BannerAd";
    /**
     * Holds only the most recent banner, which is the one clear acts on.
     */
    private static ATBannerView mBannerView;

    public static void showBannerAd(Activity currentActivity, ViewGroup viewGroup) {

        // Clears the container so repeated calls leave only the newest banner in it. Without a
        // container no banner is loaded.
        if (viewGroup == null) {
            return;
        }
        viewGroup.removeAllViews();

        Map<String, String> content = new HashMap<>();
        content.put("user_id", AdManager.getUserID());

        mBannerView = new ATBannerView(currentActivity);
        mBannerView.setPlacementId(AdManager.getBannerAdId_300X150());
        // Converted to pixels for the device: at a density of 2.0 these are 600 and 300 px, passed
        // as the width and height extras before loading.
        int w = DensityUtils.dp2px(currentActivity, 300);
        int h = DensityUtils.dp2px(currentActivity, 150);
        // Replaced when addView below applies its own parameters.
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        //自适应宽高
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", w);
        localMap.put("key_height", h);
        mBannerView.setLocalExtra(localMap);

        // Callbacks use this copy, so they act on the banner this call built even after a later
        // call reassigns mBannerView.
        final ATBannerView bannerView = mBannerView;
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {

            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                // The eCPM is multiplied by 100 and sent as text: an eCPM of 2.5 is posted as
                // "250.0".
                AdUtils.postEcpm(entity.getPlacementId(), String.valueOf(entity.getEcpm()*100d), "Banner广告点击", 1);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                AdUtils.postEcpm(entity.getPlacementId(), String.valueOf(entity.getEcpm()*100d), "Banner广告展示", 0);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // The parent is looked up at close time, so the view leaves whichever container
                // holds it; with no parent nothing happens.
                if (bannerView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) bannerView.getParent();
                    parent.removeView(bannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.e(TAG, "自动刷新成功:" + entity.toString());
                // A refreshed banner is posted as a new display, with the same label and code as
                // onBannerShow.
                AdUtils.postEcpm(entity.getPlacementId(), String.valueOf(entity.getEcpm()*100d), "Banner广告展示", 0);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                // Reloads this banner immediately after a failed refresh. A refresh that keeps
                // failing therefore keeps requesting.
                bannerView.loadAd();
            }
        });
        // The container's own layout height carries over, whether a fixed pixel value or a
        // MATCH_PARENT or WRAP_CONTENT constant; the width fills the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewGroup.getLayoutParams().height);
        viewGroup.addView(mBannerView, layoutParams);
        // Loading starts only after the listener is set and the view is attached.
        mBannerView.loadAd();
    }

    /**
     * 清除已有的对象引用
     */
    public static void clear() {
        // The null check lets clear run again after an earlier clear, or before any banner was
        // shown.
        if (mBannerView!=null) {
            mBannerView.destroy();
        }
        mBannerView = null;
    }

}
