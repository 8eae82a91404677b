// Plain stand-in of the TopOn ad SDK (not served here): the banner slot view. It stays empty: each
// loadAd() is answered with onBannerFailed("no fill") on the main thread.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.StandInNoFill;

import java.util.Map;

public class ATBannerView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String placementId;
    private Map<String, Object> localExtra;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Every load fails here after a delay; TopOn's loadAd fetches a real ad.
     */
    public void loadAd() {
        mainHandler.postDelayed(() -> {
            if (listener != null) {
                listener.onBannerFailed(StandInNoFill.error(placementId));
            }
        }, StandInNoFill.ANSWER_DELAY_MS);
    }

    /**
     * Drops pending answers and the listener.
     */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
