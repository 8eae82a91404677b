/*
 * HTTP helper layer that sends signed requests to the app's backend and hands each result to a
 * callback on the UI thread as an android Message, where what is 1 for success and 0 for failure
 * and obj holds the payload or an error text. The feature calls (login, price packages, store and
 * base config, flow and eCPM reports) fill a map with url, method and data and pass it to
 * request(). request() prefixes relative paths, builds signed headers with setHeader() and
 * dispatches to asyncPost or asyncGet. Those run on XHttp, while the two raw OkHttp helpers,
 * get(Context,…) and postFile, pass the body back unparsed. The shared state is DbHelper.userInfo:
 * setHeader reads its session id, and loginByCode rewrites its fields and saves them under the
 * lockuser monitor. A loading dialog is shown before a call and closed in its callback only when a
 * non-null Context is given.
 */
package com.sydevan.sdk.common.api;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.ad.EcpmData;
import com.sydevan.sdk.common.dao.DbConfigHelper;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dao.MemberInfo;
import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.valletor.bookkeeping.dao.BuyPackage;
import com.sydevan.sdk.common.entity.MineInfo;
import com.valletor.bookkeeping.dao.PayWays;
import com.sydevan.sdk.common.utils.MD5;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpHeaders;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiService {
    /**
     * Monitor held while loginByCode saves DbHelper.userInfo through SettingUtils and while
     * convertUser returns its result; these are the only two places in this class that use it.
     */
    public static final Object lockuser = new Object();
    private static final String TAG = "ApiService";

    // Builds the sorted "key=value&...&key=appkey" string that is hashed into the request signature.
    public static String mapToSignString(Map<String, String> map, String appkey) {
        // The TreeMap sorts keys in natural String order, so the signed text does not depend on
        // the input map's order. Entries whose value is null or empty are dropped here. Example:
        // {time:"5", channel:"a", imei:""} with appkey k gives "channel=a&time=5&key=k".
        SortedMap<String, String> signParams = new TreeMap<>();
        for (String key : map.keySet()) {
            if (!TextUtils.isEmpty(map.get(key))) {
                signParams.put(key, map.get(key));
            }
        }
        StringBuffer tobeSign = new StringBuffer();
        for (String key : signParams.keySet()) {
            if (signParams.get(key) != null) {
                String v = String.valueOf(signParams.get(key));
                // The literal text "null" is also skipped, and so is any "sign" entry, so an
                // earlier signature never feeds into a new one.
                if (!v.equals("") && !v.equals("null") && !key.equals("sign")) {
                    tobeSign.append(key + "=" + v + "&");
                }
            }
        }
        // The key part is always last, even when no parameter survives; in that case the result is
        // just "key=" followed by the appkey.
        return tobeSign.append("key=" + appkey).toString();
    }

    /**
     * Turns the query string of a URL into a map, or returns null when there is no '?'. Pieces
     * without '=' are skipped, "a=" maps to "", a repeated key keeps its last value, and values
     * are not URL-decoded. Example: "/x?priceType=0&b" gives {priceType:"0"}.
     */
    private static Map<String, String> getUrlkey(String url) {
        String[] urls = url.split("\\?");
        if (urls.length > 1) {
            String[] params = urls[1].split("\\&");
            Map<String, String> _params = new HashMap<>();
            for (String param : params) {
                if (param.indexOf("=") >= 0) {
                    String[] items = param.split("\\=");
                    _params.put(items[0], items.length > 1 ? items[1] : "");
                }
            }
            return _params;
        } else {
            return null;
        }
    }

    public static void showLoading(Context context, String msg) {
        // Dialogs must be touched on the main thread, so the call runs directly there and is
        // posted to the UI thread from any other thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            LoadingDialog.show(context, msg);
        } else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.show(context, msg);
                }
            });
        }
    }

    public static void closeLoading() {
        // Same thread rule as showLoading, so closeLoading can be called from the OkHttp callback
        // threads below.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            LoadingDialog.dismiss();
        } else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Plain OkHttp GET whose body is returned as a raw String with what=1 and no check of a code
     * field, unlike asyncGet. A new client with a 30-second connect timeout is built on every
     * call.
     */
    public static void get(Context context, final String url, final HttpCallBack callBack) {
        if (context != null) showLoading(context, "");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        final Request request = new Request.Builder()
                .addHeader("Connection", "close")
                .url(url)
                .get()
                .build();

        // The thread only enqueues the call. OkHttp then runs onFailure or onResponse on its own
        // threads, which is why the results are posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(final Call call, IOException e) {
                        // The dialog is closed on both the failure path and the response path, so
                        // it does not stay open after the call ends.
                        if (context != null) closeLoading();
                        final Message message = Message.obtain();
                        message.what = 0;
                        message.obj = e.getMessage();
                        if (callBack != null) {
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onResult(message);
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) {
                        if (context != null) closeLoading();
                        final Message message = Message.obtain();
                        String json = "";
                        try {
                            // Reads the whole body. what=1 is set whatever the HTTP status is, and
                            // only a read error turns the result into what=0 with the exception
                            // text.
                            json = response.body().string();
                            message.what = 1;
                            message.obj = json;
                        } catch (IOException e) {
                            message.what = 0;
                            message.obj = e.getMessage();
                        }
                        if (callBack != null) {
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onResult(message);
                                }
                            });
                        }
                        // json is still "" when the body read failed, so in that case an empty
                        // line is logged.
                        Logger.iTag(TAG, json);
                    }
                });
            }
        }).start();
    }

    /**
     * Sends data as a JSON body through XHttp. keepJson(true) makes onSuccess receive the raw
     * response text, and that text is then mapped to what/obj by the rules below.
     */
    public static void asyncPost(String url, HttpHeaders headers, String data, final HttpCallBack callBack) {
        XHttp.post(url)
                .headers(headers)
                .upJson(data)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        final Message message = Message.obtain();
                        message.what = 0;
                        Logger.iTag(TAG, msg);
                        try {
                            JSONObject response = new JSONObject(msg);
                            // The call counts as a success when code is 0 or statusCode is 20000;
                            // a missing code reads as -1. On success, "data" gives what=1.
                            // "message" gives what=0. "msg" gives what=1 only for the exact text
                            // "success". Example: {"code":0,"data":{"id":3}} gives what=1 and obj
                            // {"id":3}; {"code":5,"msg":"bad"} gives what=0 and obj "bad".
                            if (response.optInt("code", -1) == 0 || (response.has("statusCode") && response.getInt("statusCode") == 20000)) {
                                if (response.has("data")) {
                                    message.what = 1;
                                    // getJSONObject throws when "data" is not an object, for
                                    // example an array or null. The catch below then gives what=0
                                    // with the exception text.
                                    message.obj = response.getJSONObject("data");
                                } else if (response.has("message")) {
                                    message.what = 0;
                                    message.obj = response.getString("message");
                                } else if (response.has("msg")) {
                                    message.obj = response.getString("msg");
                                    if (response.getString("msg").equals("success")) {
                                        message.what = 1;
                                    } else {
                                        message.what = 0;
                                    }
                                }
                            } else {
                                if (response.has("message"))
                                    message.obj = response.getString("message");
                                else if (response.has("msg"))
                                    message.obj = response.getString("msg");
                            }
                        } catch (JSONException e) {
                            message.what = 0;
                            message.obj = e.getMessage();
                        }
                        if (callBack != null) {
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An exception thrown by the callback is logged here, so it
                                    // does not escape the posted Runnable on the UI thread.
                                    try {
                                        callBack.onResult(message);
                                    } catch (Exception e) {
                                        Logger.e(e);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.eTag(TAG, e);
                        Logger.iTag(TAG, e.getDetailMessage());
                        final Message message = Message.obtain();
                        message.what = 0;
                        message.obj = e.getMessage();
                        if (callBack != null) {
                            Logger.iTag(TAG, e.getMessage());
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onResult(message);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * GET through XHttp. params become query parameters, although every caller in this class
     * passes null. The response is mapped the same way as in asyncPost, except for absolute URLs.
     */
    public static void asyncGet(final String url, HttpHeaders headers, Map<String, Object> params, final HttpCallBack callBack) {
        XHttp.get(url)
                .headers(headers)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        final Message message = Message.obtain();
                        message.what = 0;
                        Logger.iTag(TAG, msg);
                        if (url.indexOf("https://") >= 0 || url.indexOf("http://") >= 0) {
                            message.what = 1;
                            message.obj = msg;
                        } else {
                            try {
                                JSONObject response = new JSONObject(msg);
                                if (response.optInt("code", -1) == 0 || (response.has("statusCode") && response.getInt("statusCode") == 20000)) {
                                    if (response.has("data")) {
                                        message.what = 1;
                                        message.obj = response.getJSONObject("data");
                                    } else if (response.has("message")) {
                                        message.what = 0;
                                        message.obj = response.getString("message");
                                    } else if (response.has("msg")) {
                                        message.obj = response.getString("msg");
                                        if (response.getString("msg").equals("success")) {
                                            message.what = 1;
                                        } else {
                                            message.what = 0;
                                        }
                                    }
                                } else {
                                    if (response.has("message"))
                                        message.obj = response.getString("message");
                                    else if (response.has("msg"))
                                        message.obj = response.getString("msg");
                                }
                            } catch (JSONException e) {
                                message.what = 0;
                                message.obj = e.getMessage();
                            }
                        }
                        if (callBack != null) {
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        callBack.onResult(message);
                                    } catch (Exception e) {
                                        Logger.e(e);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.eTag(TAG, e);
                        Logger.iTag(TAG, e.getDetailMessage());
                        final Message message = Message.obtain();
                        message.what = 0;
                        message.obj = e.getMessage();
                        if (callBack != null) {
                            Logger.iTag(TAG, e.getMessage());
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onResult(message);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Every entry of param becomes a request header, not a query parameter, and no query
     * parameters are added. A null map throws NullPointerException at entrySet().
     */
    public static void get(final String url, Map<String, String> param, final HttpCallBack callBack) {
        HttpHeaders headers = new HttpHeaders();
        for (Map.Entry<String, String> item : param.entrySet()) {
            headers.put(item.getKey(), item.getValue());
        }
        asyncGet(url, headers, null, callBack);
    }

    /**
     * Every entry except "data" becomes a header through toString(), so a null value throws here.
     * "data" must be a List, and its toString() is sent as the body. Any other type fails the cast
     * silently, and an empty body is sent.
     */
    public static void post(String url, Map<String, Object> param, final HttpCallBack callBack) {
        HttpHeaders headers = new HttpHeaders();
        for (Map.Entry<String, Object> item : param.entrySet()) {
            if (!item.getKey().equals("data")) {
                headers.put(item.getKey(), item.getValue().toString());
            }
        }
        String data = "";
        if (param.containsKey("data")) {
            try {
                data = ((List) param.get("data")).toString();
            } catch (Exception e) {
            }
        }
        asyncPost(url, headers, data, callBack);
    }

    /**
     * Uploads the file whose path is the "data" entry as a raw application/octet-stream body.
     * Every other entry becomes a header. The response body comes back as a String with what=1,
     * whatever the HTTP status.
     */
    public static void postFile(final Context context, final String url, Map<String, Object> param, final HttpCallBack callBack) {
        if (context != null) showLoading(context, "");
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, Object> item : param.entrySet()) {
            if (!item.getKey().equals("data")) {
                headerBuilder.add(item.getKey(), item.getValue().toString());
            }
        }
        headerBuilder.add("Connection", "close");
        final Headers headers = headerBuilder.build();
        String path = "";
        if (param.containsKey("data")) {
            path = param.get("data").toString();
        }
        // With no path the dialog is closed and the method returns without calling callBack at
        // all.
        if (StringUtils.isEmpty(path)) {
            if (context != null) closeLoading();
            return;
        }
        final File file = new File(path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The File is read only when OkHttp writes the request, not here.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                final Request request = new Request.Builder().url(url).headers(headers).post(requestBody).build();
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(final Call call, IOException e) {
                        if (context != null) closeLoading();
                        final Message message = Message.obtain();
                        message.what = 0;
                        message.obj = e.getMessage();
                        if (callBack != null) {
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onResult(message);
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) throws IOException {
                        if (context != null) closeLoading();
                        final Message message = Message.obtain();
                        message.what = 1;
                        message.obj = response.body().string();
                        if (callBack != null) {
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onResult(message);
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Builds the header map for request(). Every header is fixed except sessionid, which comes
     * from DbHelper.userInfo and is "" when there is no user, plus time and the sign computed
     * below.
     */
    public static Map<String, String> setHeader(String url, String oaid) {
        String sessionid = "";
        if (DbHelper.userInfo != null)
            sessionid = DbHelper.userInfo.getSessionid();
        String brand = Build.BRAND;
        brand = TextUtils.isEmpty(brand) ? "" : brand;
        String model = Build.MODEL;
        // Adds the brand in front of the model only when the model does not already contain it.
        // For example, brand "Acme" and model "X1" give "Acme X1", while model "Acme X1" is left
        // as it is.
        if (brand != "" && !TextUtils.isEmpty(model) && model.indexOf(brand) == -1) {
            model = brand + " " + model;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content-type", "application/json; charset=utf-8");
        params.put("Accept", "application/json, text/plain, */*");
        params.put("Authorization", "xxxx");
        params.put("imei", "");
        params.put("imsi", "");
        params.put("version", DbConfigHelper.getVersion());
        params.put("system", "android" + Build.VERSION.RELEASE);
        params.put("model", model);
        params.put("channel", SydevanSdk.getChannel());
        // Milliseconds since the epoch. The same value is signed below, so the sign belongs to
        // this time value.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("User-Agent", "");
        params.put("appid", DbConfigHelper.getAppId());
        params.put("oaid", oaid);
        params.put("sessionid", sessionid);

        // Only these seven fields and the URL's query parameters are signed; model, appid and oaid
        // are not. idfa and imei are always "" here, so mapToSignString drops them. A query
        // parameter with the same name as a fixed field replaces it, because it is put afterwards.
        Map<String, String> signparams = new HashMap<>();
        signparams.put("sessionid", params.get("sessionid"));
        signparams.put("version", params.get("version"));
        signparams.put("system", params.get("system"));
        signparams.put("channel", params.get("channel"));
        signparams.put("idfa", "");
        signparams.put("imei", params.get("imei"));
        signparams.put("time", params.get("time"));
        Map<String, String> urlkeys = getUrlkey(url);
        if (urlkeys != null) {
            for (Map.Entry<String, String> entry : urlkeys.entrySet()) {
                signparams.put(entry.getKey().toString(), entry.getValue().toString());
            }
        }
        // Example for "/ninecliff-api/api/order/getPayPrice?priceType=0": the sorted string is
        // "channel=…&priceType=0&sessionid=…&system=…&time=…&version=…&key=<appkey>", and its MD5
        // becomes the "sign" header. An empty sessionid is left out.
        String sign = mapToSignString(signparams, DbConfigHelper.getAppKey());
        sign = MD5.md5(sign);
        params.put("sign", sign);
        return params;
    }

    /**
     * param must contain "url". "method" defaults to post, and anything other than "post" is sent as
     * GET. "data" must be a JSONObject or the cast fails. Relative URLs are prefixed, except for
     * the three listed paths.
     */
    public static void request(Map<String, Object> param, final HttpCallBack callBack) {
        // A missing "url" entry throws NullPointerException here. Example:
        // "/api/user/loginByUserCode" becomes "/ninecliff-api/api/user/loginByUserCode", while
        // "/appEcpmData" stays as it is. Because startsWith is used, longer paths that begin with
        // one of the three names are also left unprefixed.
        String url = param.get("url").toString();
        if (!(url.contains("://") || url.startsWith("/appStoreStatus") || url.startsWith("/flowsApi") || url.startsWith("/appEcpmData"))) {
            url = "/ninecliff-api" + url;
        }
        String method = param.containsKey("method") ? param.get("method").toString().toLowerCase() : "post";
        String oaid = param.containsKey("oaid") ? param.get("oaid").toString() : "";
        // The header signature is computed over the final URL, so the query parameters of the
        // prefixed path are part of the sign.
        Map<String, String> headers = setHeader(url, oaid);
        HttpHeaders headersParam = new HttpHeaders();
        for (Map.Entry<String, String> item : headers.entrySet()) {
            headersParam.put(item.getKey(), item.getValue());
        }
        String data = "";
        if (param.containsKey("data")) {
            // The body is used only for POST. On GET, "data" is ignored and any parameters must
            // already be in the URL.
            data = ((JSONObject) param.get("data")).toString();
        }

        if (method.equals("post"))
            asyncPost(url, headersParam, data, callBack);
        else
            asyncGet(url, headersParam, null, callBack);
    }

    /**
     * Copies the known fields of a server user object into a new MemberInfo, and absent keys keep
     * MemberInfo's defaults. A JSONException, for example from a non-numeric id, stops the copying
     * and returns the partly filled member. A null argument throws at u.has.
     */
    public static MemberInfo convertUser(JSONObject u) {
        MemberInfo member = null;
        try {
            member = new MemberInfo();
            if (u.has("id")) member.setId(u.getInt("id"));
            if (u.has("mobile")) member.setMobile(u.getString("mobile"));
            if (u.has("email")) member.setEmail(u.getString("email"));
            if (u.has("nickName")) member.setNickName(u.getString("nickName"));
            if (u.has("intro")) member.setIntro(u.getString("intro"));
            if (u.has("vipTime")) member.setVipTime(u.getString("vipTime"));
            if (u.has("vipIsValid")) member.setVipIsValid(u.getInt("vipIsValid"));
            // The key "vipMm" is checked before "vipMM". When getInt fails, for example on "", the
            // value is read as a string: "" gives 0, and any other non-numeric text makes
            // Integer.valueOf throw NumberFormatException, which leaves the method because only
            // JSONException is caught.
            if (u.has("vipMm")) {
                int vipmm = 0;
                try {
                    vipmm = u.getInt("vipMm");
                } catch (Exception e) {
                    String s = u.getString("vipMm");
                    if (!StringUtils.isEmpty(s)) {
                        vipmm = Integer.valueOf(s);
                    }
                }
                member.setVipMM(vipmm);
            } else if (u.has("vipMM")) {
                int vipmm = 0;
                try {
                    vipmm = u.getInt("vipMM");
                } catch (Exception e) {
                    String s = u.getString("vipMM");
                    if (!StringUtils.isEmpty(s)) {
                        vipmm = Integer.valueOf(s);
                    }
                }
                member.setVipMM(vipmm);
            }
            if (u.has("avatarUrl")) member.setAvatar(u.getString("avatarUrl"));
            if (u.has("vipType")) member.setVipType(u.getInt("vipType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        synchronized (lockuser) {
            return member;
        }
    }

    /**
     * Sends nothing when no local user exists, and then the callback gets 0. The local mobile and
     * nickname win over the server's values; the server's are used only when the local ones are
     * empty.
     */
    public static void loginByCode(String clientId, final Context context, final HttpUserCallback callback) {
        if (DbHelper.userInfo == null) {
            if (callback != null) callback.onCallback(0, null);
            return;
        }
        if (context != null) showLoading(context, "");
        // The request body carries the local user id as userCode, plus the local nickname, the
        // mobile ("" when empty) and clientId as deviceToken. JSONObject.put with a null value
        // leaves that key out of the body.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("isApp", true);
        param.put("url", "/api/user/loginByUserCode");
        String name = DbHelper.userInfo.getNickName();
        String mobile = "";
        if (!StringUtils.isEmpty(DbHelper.userInfo.getMobile())) {
            mobile = DbHelper.userInfo.getMobile();
        }
        try {
            JSONObject data = new JSONObject();
            data.put("userCode", DbHelper.userInfo.getUserId());
            data.put("nickName", name);
            data.put("mobile", mobile);
            data.put("deviceToken", clientId);
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("method", "post");
        // The copy of mobile is the variable the anonymous callback can capture.
        String finalMobile = mobile;
        request(param, new HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                if (context != null) closeLoading();
                if (msg.what == 1) {
                    // A success whose obj is not a JSONObject reads as an empty object. For
                    // example, {"code":0,"msg":"success"} gives obj "success", then the first
                    // getString throws, and the callback gets 0.
                    JSONObject result = msg.obj instanceof JSONObject ? (JSONObject) msg.obj : new JSONObject();
                    try {
                        // Any missing field aborts the remaining updates, and the callback gets 0.
                        // The fields already set stay changed in memory, and the change is not
                        // saved, because SettingUtils is only reached at the end.
                        DbHelper.userInfo.setVipDate(result.getString("vipTime"));
                        DbHelper.userInfo.setVipState(result.getInt("vipIsValid"));
                        DbHelper.userInfo.setSessionid(result.getString("sessionid"));
                        DbHelper.userInfo.setId(result.getInt("id"));
                        if (StringUtil.isEmpty(finalMobile))
                            DbHelper.userInfo.setMobile(StringUtils.isEmpty(result.getString("mobile")) ? "" : result.getString("mobile"));
                        if (StringUtil.isEmpty(name)) DbHelper.userInfo.setNickName(result.getString("nickName"));
                        DbHelper.userInfo.setIsLogin(true);
                        DbHelper.userInfo.setVipType(result.getInt("vipType"));
                        synchronized (lockuser) {
                            SettingUtils.setUserInfo(DbHelper.userInfo);
                        }
                    } catch (Exception e) {
                        if (callback != null) callback.onCallback(0, null);
                        return;
                    }
                    if (callback != null) {
                        // The callback receives a fresh MemberInfo built from the response, not
                        // DbHelper.userInfo, so the local mobile and nickname that were kept are
                        // not part of it.
                        callback.onCallback(1, convertUser(result));
                    }
                } else {
                    // msg.obj holds the server's message or msg text when there was one, otherwise
                    // the fixed fallback text is shown.
                    toastError(msg != null && msg.obj != null ? (msg.obj.toString()) : "网络请求失败");
                    if (callback != null) {
                        callback.onCallback(0, null);
                    }
                }
            }
        });
    }

    /**
     * GET for the purchasable price packages and payment methods. The priceType=0 query parameter
     * is part of the header signature.
     */
    public static void initPackage(final Context context, final HttpVipPackageCallBack callBack) {
        if (context != null) showLoading(context, "");
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("isApp", true);
        param.put("url", "/api/order/getPayPrice?priceType=0");
        param.put("method", "get");
        request(param, new HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                if (context != null) closeLoading();
                if (msg.what == 1) {
                    JSONObject result = msg.obj instanceof JSONObject ? (JSONObject) msg.obj : new JSONObject();
                    final Gson gson = new Gson();
                    try {
                        // getString returns the array's JSON text, which Gson then parses into the
                        // typed list. Only a missing key or a JSONException reports state 0.
                        List<BuyPackage> thePrices = gson.fromJson(result.getString("thePrices"), new TypeToken<ArrayList<BuyPackage>>() {
                        }.getType());
                        List<PayWays> theWays = gson.fromJson(result.getString("theWays"), new TypeToken<ArrayList<PayWays>>() {
                        }.getType());
                        if (callBack != null) {
                            callBack.onResult(1, thePrices, theWays);
                        }
                    } catch (JSONException e) {
                        if (callBack != null) {
                            callBack.onResult(0, null, null);
                        }
                    }
                } else {
                    // On a failed request only a toast is shown, and callBack is not called on
                    // this path.
                    toastError(msg.obj != null ? msg.obj.toString() : "网络请求失败");
                }
            }
        });
    }

    /**
     * POSTs app id, channel, package, version and a millisecond timestamp to "/appStoreStatus",
     * which request() leaves unprefixed. The resulting Message is logged and passed on unchanged.
     */
    public static void getCheckConfig(final HttpCallBack callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("isApp", true);
        param.put("url", "/appStoreStatus");
        try {
            JSONObject data = new JSONObject();
            data.put("appId", DbConfigHelper.getAppId());
            data.put("appChannel", SydevanSdk.getChannel());
            data.put("timestamp", System.currentTimeMillis());
            data.put("appPackage", SydevanSdk.getPackageName());
            data.put("appVersion", DbConfigHelper.getVersion());
            // If any put throws, "data" is never added, and request() then sends an empty body.
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("method", "post");
        request(param, new HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                Logger.iTag("getCheckConfig", String.valueOf(msg.obj));
                if (callback != null) {
                    callback.onResult(msg);
                }
            }
        });

    }

    /**
     * oaid is placed in the query string as it is, without encoding, so it is also signed through
     * getUrlkey. The oaid header stays "" because param has no "oaid" entry. A null oaid becomes
     * the text "null", which mapToSignString leaves out of the sign.
     */
    public static void getBaseConfig(String oaid, final HttpCallBack callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("isApp", true);
        param.put("url", "/api/app/appGetConfig?oaid=" + oaid);
        param.put("method", "get");
        request(param, new HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                Logger.iTag("getBaseConfig", String.valueOf(msg.obj));
                if (callback != null) {
                    callback.onResult(msg);
                }
            }
        });
    }

    /**
     * Reports the device ids with package, version and channel to "/flowsApi" and only logs the
     * outcome; no caller is notified. Null ids are left out of the JSON body by JSONObject.put.
     */
    public static void submitFlows(MineInfo info) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("isApp", true);
        param.put("url", "/flowsApi");
        try {
            JSONObject data = new JSONObject();
            data.put("package", SydevanSdk.getPackageName());
            data.put("version", DbConfigHelper.getVersion());
            data.put("channel", SydevanSdk.getChannel());
            data.put("imei", info.getImei());
            data.put("androidId", info.getAndroidID());
            data.put("oaid", info.getOAID());
            data.put("guid", info.getGUID());
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("method", "post");

        request(param, new HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                Logger.iTag("submitFlows", String.valueOf(msg.obj));
            }
        });
    }

    /**
     * Reports one eCPM record to "/appEcpmData" and only logs the outcome. If any field makes put
     * throw, the request goes out with an empty body.
     */
    public static void submitEcpm(EcpmData ecpmData) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("isApp", true);
        param.put("url", "/appEcpmData");
        try {
            JSONObject data = new JSONObject();
            data.put("appId", ecpmData.getAppId());
            data.put("adsCode", ecpmData.getAdsCode());
            data.put("adsName", ecpmData.getAdsName());
            data.put("appChannel", ecpmData.getAppChannel());
            data.put("ecpm", ecpmData.getEcpm());
            data.put("timestamp", ecpmData.getTimestamp());
            data.put("oaid", ecpmData.getOaid());
            data.put("appPackage", ecpmData.getAppPackage());
            data.put("appVersion", ecpmData.getAppVersion());
            data.put("imei", ecpmData.getImei());
            data.put("androidId", ecpmData.getAndroidId());
            data.put("isClick", ecpmData.getIsClick());
            data.put("isBillingSevices", ecpmData.getIsBillingSevices());
            param.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("method", "post");

        request(param, new HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                Logger.iTag("appEcpmData", String.valueOf(msg.obj));
            }
        });
    }

    public static void toastSuccess(String message) {
        XToastUtils.toast(message);
    }

    public static void toastError(String message) {
        XToastUtils.toast(message);
    }

    /**
     * state is 1 with both parsed lists, or 0 with null lists when a field was missing.
     */
    public interface HttpVipPackageCallBack {
        void onResult(int state, List<BuyPackage> thePrices, List<PayWays> theWays);
    }

    /**
     * msg.what is 1 or 0. obj can be a JSONObject, a String or null, depending on the path that
     * built the Message.
     */
    public interface HttpCallBack {
        void onResult(Message msg);
    }

    /**
     * code is 1 with the user built from the response, or 0 with null.
     */
    public interface HttpUserCallback {
        void onCallback(int code, MemberInfo info);
    }
}
