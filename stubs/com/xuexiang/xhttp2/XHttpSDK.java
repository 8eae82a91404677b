// Stand-in for XHttp2 (not served here): holds the base URL that relative request paths are
// resolved against, and the one OkHttp client every request goes through.
package com.xuexiang.xhttp2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class XHttpSDK {

    private static volatile String sBaseUrl;
    private static OkHttpClient sOkHttpClient;

    private XHttpSDK() {
    }

    /**
     * Sets the base URL (scheme, host, port and an optional path prefix, e.g.
     * "http://127.0.0.1:8080"). Request paths without "://" are appended to it.
     */
    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * Returns the absolute URL for url: url itself when it already has a scheme, else the base
     * URL joined with url; null when url is relative and no base URL is set.
     */
    public static String resolveUrl(String url) {
        if (url.contains("://")) {
            return url;
        }
        String base = sBaseUrl;
        if (base == null || base.isEmpty()) {
            return null;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return url.startsWith("/") ? base + url : base + "/" + url;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sOkHttpClient;
    }
}
