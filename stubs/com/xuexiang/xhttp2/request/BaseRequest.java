// Stand-in for XHttp2 (not served here): the fluent request settings shared by GET and POST, and
// execute(), which sends the request through OkHttp and reports on the main thread.
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpHeaders;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String mUrl;
    protected final Map<String, String> mHeaders = new LinkedHashMap<>();
    protected final Map<String, Object> mParams = new LinkedHashMap<>();
    private int mRetryCount;
    private boolean mKeepJson;

    protected BaseRequest(String url) {
        mUrl = url;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) {
            mHeaders.putAll(headers.getHeadersMap());
        }
        return (R) this;
    }

    public R params(Map<String, Object> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return (R) this;
    }

    /** Extra attempts after a network failure (not after an HTTP error reply). */
    public R retryCount(int retryCount) {
        mRetryCount = Math.max(0, retryCount);
        return (R) this;
    }

    /**
     * true: the whole reply body is handed to the callback. false (default): the body is read as
     * the {code, msg, data} envelope; a non-zero code is an error, else "data" is handed on.
     */
    public R keepJson(boolean keepJson) {
        mKeepJson = keepJson;
        return (R) this;
    }

    /** Builds the OkHttp request for the absolute url. */
    protected abstract Request.Builder buildRequest(String absoluteUrl);

    /**
     * Returns nothing in this stub, so a started request cannot be cancelled through it, unlike
     * XHttp2, whose execute returns a Disposable that cancels the request.
     */
    public <T> void execute(final SimpleCallBack<T> callBack) {
        String absolute = XHttpSDK.resolveUrl(mUrl);
        if (absolute == null) {
            deliverError(callBack, new ApiException("No base URL set for " + mUrl, ApiException.NETWORK_ERROR));
            return;
        }
        Request.Builder builder;
        try {
            builder = buildRequest(absolute);
        } catch (IllegalArgumentException e) {
            deliverError(callBack, new ApiException(e, ApiException.NETWORK_ERROR));
            return;
        }
        for (Map.Entry<String, String> h : mHeaders.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        Call call = XHttpSDK.getOkHttpClient().newCall(builder.build());
        call.enqueue(new Callback() {
            private int mAttempt;

            @Override
            public void onFailure(Call call, IOException e) {
                if (mAttempt < mRetryCount && !call.isCanceled()) {
                    mAttempt++;
                    call.clone().enqueue(this);
                    return;
                }
                deliverError(callBack, new ApiException(e, ApiException.NETWORK_ERROR));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        deliverError(callBack, new ApiException("HTTP " + response.code() + " " + response.message(), response.code()));
                        return;
                    }
                    final T result = convert(body, callBack.getType());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                        }
                    });
                } catch (ApiException e) {
                    deliverError(callBack, e);
                } catch (Exception e) {
                    deliverError(callBack, new ApiException(e, ApiException.PARSE_ERROR));
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> T convert(String body, Type type) throws Exception {
        String payload = body;
        if (!mKeepJson) {
            JSONObject envelope = new JSONObject(body);
            int code = envelope.optInt("code", 0);
            if (code != 0) {
                throw new ApiException(envelope.optString("msg", "code " + code), code);
            }
            Object data = envelope.opt("data");
            payload = data == null || data == JSONObject.NULL ? "" : data.toString();
        }
        if (type == String.class) {
            return (T) payload;
        }
        return new Gson().fromJson(payload, type);
    }

    private static <T> void deliverError(final SimpleCallBack<T> callBack, final ApiException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }
}
