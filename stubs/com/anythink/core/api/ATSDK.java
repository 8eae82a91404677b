// Plain stand-in of the TopOn ad SDK (not served here): entry point. Init and start succeed; every
// ad load made afterwards answers "no fill".
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {

    private static Context appContext;
    private static String appId;
    private static String appKey;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appContext = context.getApplicationContext();
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    /**
     * Returns normally once init has been given a context; throws otherwise.
     */
    public static void start() {
        if (appContext == null) {
            throw new IllegalStateException("ATSDK.start() called before ATSDK.init()");
        }
    }
}
