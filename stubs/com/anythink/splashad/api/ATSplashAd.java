// Plain stand-in of the TopOn ad SDK (not served here): a splash ad object. Each loadAd() is
// answered with onNoAdError("no fill") on the main thread, so it is never ready and never shows
// anything.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.StandInNoFill;

public class ATSplashAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATSplashExListener listener;
    private final int fetchAdTimeout;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    /**
     * Unlike TopOn, fetchAdTimeout is ignored here, so onAdLoadTimeout never fires.
     */
    public void loadAd() {
        mainHandler.postDelayed(() -> {
            if (listener != null) {
                listener.onNoAdError(StandInNoFill.error(placementId));
            }
        }, StandInNoFill.ANSWER_DELAY_MS);
    }

    public boolean isAdReady() {
        return false;
    }

    /**
     * Nothing loaded, so no ad info.
     */
    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(null);
    }

    /**
     * No ad is ever loaded, so the container is left as it is and no event follows.
     */
    public void show(Activity activity, ViewGroup container) {
    }
}
