// Stand-in for XUI (not served here): shows short Android toasts from any thread.
package com.xuexiang.xui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xuexiang.xui.XUI;

public final class XToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private XToastUtils() {
    }

    public static void toast(CharSequence message) {
        show(message);
    }

    public static void info(CharSequence message) {
        show(message);
    }

    public static void success(CharSequence message) {
        show(message);
    }

    public static void warning(CharSequence message) {
        show(message);
    }

    public static void error(CharSequence message) {
        show(message);
    }

    /**
     * Shows the error's message.
     */
    public static void error(Throwable error) {
        show(error == null ? null : error.getMessage());
    }

    /**
     * Toasts are shown on the main thread; a call from another thread is posted there.
     */
    private static void show(CharSequence message) {
        final CharSequence text = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(XUI.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(XUI.getContext(), text, Toast.LENGTH_SHORT).show());
        }
    }
}
