// Plain stand-in of the Pangle (CSJ) ad SDK (not served here): a loader that has no ads. Each
// request is answered with a "no fill" error on the main thread after a network-like delay, so
// callers that retry on failure do not spin.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

final class NoFillAdNative implements TTAdNative {

    static final int NO_FILL_CODE = 204;
    static final long ANSWER_DELAY_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String noFillMessage(AdSlot adSlot) {
        return "no fill for code id " + (adSlot != null ? adSlot.getCodeId() : null);
    }

    private void answer(Runnable failure) {
        mainHandler.postDelayed(failure, ANSWER_DELAY_MS);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        final CSJAdError error = new CSJAdError(NO_FILL_CODE, noFillMessage(adSlot));
        answer(() -> listener.onSplashLoadFail(error));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        final String message = noFillMessage(adSlot);
        answer(() -> listener.onError(NO_FILL_CODE, message));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        final String message = noFillMessage(adSlot);
        answer(() -> listener.onError(NO_FILL_CODE, message));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        final String message = noFillMessage(adSlot);
        answer(() -> listener.onError(NO_FILL_CODE, message));
    }
}
