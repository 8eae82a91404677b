// Plain stand-in of the Pangle (CSJ) ad SDK (not served here): entry point. Init and start
// succeed; every ad request made through getAdManager() answers "no fill".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static TTAdConfig config;
    private static final TTAdManager AD_MANAGER = new NoFillAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Reports success at once on the caller's thread once init has been given a config, and a
     * failure otherwise.
     */
    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "start() called before init()");
            return;
        }
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
