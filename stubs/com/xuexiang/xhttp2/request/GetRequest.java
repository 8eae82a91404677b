// Stand-in for XHttp2 (not served here): a GET request; params are added to the URL query.
package com.xuexiang.xhttp2.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder buildRequest(String absoluteUrl) {
        HttpUrl httpUrl = HttpUrl.parse(absoluteUrl);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Bad URL: " + absoluteUrl);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> p : mParams.entrySet()) {
            if (p.getValue() != null) {
                urlBuilder.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            }
        }
        return new Request.Builder().url(urlBuilder.build()).get();
    }
}
