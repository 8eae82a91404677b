// Stand-in for XHttp2 (not served here): a POST request whose body is the JSON set with upJson,
// or else its params as a form.
package com.xuexiang.xhttp2.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String mJson;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        mJson = json;
        return this;
    }

    @Override
    protected Request.Builder buildRequest(String absoluteUrl) {
        RequestBody body;
        if (mJson != null) {
            body = RequestBody.create(JSON, mJson);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> p : mParams.entrySet()) {
                if (p.getValue() != null) {
                    form.add(p.getKey(), String.valueOf(p.getValue()));
                }
            }
            body = form.build();
        }
        return new Request.Builder().url(absoluteUrl).post(body);
    }
}
