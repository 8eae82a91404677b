package com.valletor.bookkeeping.core.http.api;

import android.content.Context;
import android.os.Message;

import com.xuexiang.xutil.XUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class ApiService$9 implements Runnable {
    Context context;
    String url;
    Headers headers;
    File file;
    ApiService.HttpCallBack callback;

    /**
     * Expects context, url, headers, file and callback to be set before it runs. Every field
     * except url, headers and file may be null.
     */
    public void run() {
        // The file is sent as application/octet-stream.
        RequestBody fileBody = RequestBody.create(MediaType.d("application/octet-stream"), file);
        Request request = (new Request.Builder()).l(url).g(headers).i(fileBody).b();
        OkHttpClient okHttpClient = (new OkHttpClient.Builder()).n(true).e(30L, TimeUnit.SECONDS).c();

        okHttpClient.b(request).a(new Callback() {
            public void onFailure(Call call, IOException e) {
                if (context != null) {
                    ApiService.hideLoading();
                }

                final Message m = Message.obtain();
                m.what = 0;
                m.obj = e.getMessage();
                if (callback != null) {
                    XUtil.j(new Runnable() {
                        public void run() {
                            callback.onMessage(m);
                        }
                    });
                }

            }

            public void onResponse(Call call, Response response) throws IOException {
                // Loading is hidden only when a context was given, to match the caller that showed
                // it.
                if (context != null) {
                    ApiService.hideLoading();
                }

                final Message m = Message.obtain();
                // Any response counts as what=1 with its text, whatever its status.
                m.what = 1;
                m.obj = response.H().string();
                if (callback != null) {
                    XUtil.j(new Runnable() {
                        public void run() {
                            callback.onMessage(m);
                        }
                    });
                }

            }
        });
    }
}
