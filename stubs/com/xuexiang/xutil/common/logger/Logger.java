// Stand-in for XUtil (not served here): logging to the Android log.
package com.xuexiang.xutil.common.logger;

import android.util.Log;

public final class Logger {

    private static final String DEFAULT_TAG = "Logger";

    private Logger() {
    }

    public static void iTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void eTag(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t != null ? t.getMessage() : null), t);
    }

    public static void e(Throwable t) {
        eTag(DEFAULT_TAG, t);
    }
}
