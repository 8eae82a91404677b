// Plain stand-in of the TopOn ad SDK (not served here): a reward video ad object. Each load() is
// answered with onRewardedVideoAdFailed("no fill") on the main thread, to the listener set at
// that time; it is never ready, never plays and never rewards.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.StandInNoFill;

public class ATRewardVideoAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener adSourceStatusListener;
    // The stand-in has no downloads and no multiple loads; the callers only ever clear these two.
    private Object adDownloadListener;
    private Object adMultipleLoadedListener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Kept but never called, unlike TopOn, which reports each ad source's load attempt and result
     * to it.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.adSourceStatusListener = listener;
    }

    public void setAdDownloadListener(Object listener) {
        this.adDownloadListener = listener;
    }

    public void setAdMultipleLoadedListener(Object listener) {
        this.adMultipleLoadedListener = listener;
    }

    public void load() {
        mainHandler.postDelayed(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailed(StandInNoFill.error(placementId));
            }
        }, StandInNoFill.ANSWER_DELAY_MS);
    }

    public boolean isAdReady() {
        return false;
    }

    /**
     * No ad is ever loaded, so there is nothing to show and no event follows.
     */
    public void show(Activity activity, ATShowConfig showConfig) {
    }
}
