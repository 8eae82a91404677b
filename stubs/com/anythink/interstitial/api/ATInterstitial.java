// Plain stand-in of the TopOn ad SDK (not served here): an interstitial ad object. Each load()
// is answered with onInterstitialAdLoadFail("no fill") on the main thread, so it is never ready
// and never shows anything.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.StandInNoFill;

public class ATInterstitial {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private ATInterstitialExListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.postDelayed(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(StandInNoFill.error(placementId));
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
