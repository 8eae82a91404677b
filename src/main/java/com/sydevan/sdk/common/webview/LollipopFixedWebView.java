/*
 * Builds a WebView whose context is swapped before the WebView constructor runs. On API 21 and 22
 * it gets a configuration context made from an empty Configuration; on every other level it gets
 * the caller's context unchanged.
 */
package com.sydevan.sdk.common.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 修复Android 5.0/5.1上WebView创建时崩溃的WebView：在API 21-22上用一个配置上下文创建它
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        // The swap has to happen inside the super call, because a constructor cannot run code
        // before super. That is why the helper is static.
        super(getFixedContext(context), attrs);
    }

    private static Context getFixedContext(Context context) {
        // LOLLIPOP is API 21 and M is API 23, so this range holds for exactly 21 and 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
