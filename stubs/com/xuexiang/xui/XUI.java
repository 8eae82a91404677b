// Stand-in for XUI (not served here): entry point that keeps the application context for the widgets and utils.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

public final class XUI {

    private static Application sContext;

    private XUI() {
    }

    /**
     * Keeps the application, so that toasts and resource lookups work without a Context argument.
     */
    public static void init(Application context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUI.init(Application) has not been called");
        }
        return sContext;
    }

    /**
     * No custom font is installed, so the default typeface is the system one.
     */
    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }
}
