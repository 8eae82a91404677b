// Stand-in for XHttp2 (not served here): entry point that starts GET and POST requests, which
// are sent through OkHttp (see XHttpSDK for the base URL).
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xhttp2.request.PostRequest;

public final class XHttp {

    private XHttp() {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
