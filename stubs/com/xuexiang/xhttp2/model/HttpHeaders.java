// Stand-in for XHttp2 (not served here): the headers a request carries, in insertion order.
package com.xuexiang.xhttp2.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    private final LinkedHashMap<String, String> mHeaders = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            mHeaders.put(key, value);
        }
    }

    /** The headers as an unmodifiable map; the request copies them into its OkHttp request. */
    public Map<String, String> getHeadersMap() {
        return java.util.Collections.unmodifiableMap(mHeaders);
    }
}
