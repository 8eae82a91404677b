/*
 * Sends the app's HTTP calls and turns each reply into an android.os.Message for an HttpCallBack,
 * with what set to 1 on success or 0 on failure and obj holding the data or an error text. request
 * is the main entry point: it adds a path prefix to relative URLs, builds signed headers through
 * buildHeaders, and hands off to httpGet or httpPost, which read the JSON envelope. loginUser and
 * loadVipPackages build parameter maps for request and read its results, and loginUser writes
 * fields into the shared DbHelper.user. uploadFile and fetchRaw call OkHttp directly. The toast
 * and loading helpers move UI work to the main thread when they are called from another thread.
 */
package com.valletor.bookkeeping.core.http.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;
import com.xuexiang.xhttp2.model.HttpHeaders;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.valletor.bookkeeping.adapter.entity.UserInfo;
import com.valletor.bookkeeping.core.http.entity.TipInfo;
import com.valletor.bookkeeping.dao.BuyPackage;
import com.valletor.bookkeeping.dao.DbConfigHelper;
import com.valletor.bookkeeping.dao.DbHelper;
import com.valletor.bookkeeping.dao.PayWays;
import com.valletor.bookkeeping.utils.MD5;
import com.valletor.bookkeeping.utils.SettingUtils;
import com.valletor.bookkeeping.widget.dialog.LoadingDialog;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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

import retrofit2.http.GET;

/**
 * 轻记账网络请求模块
 */
public class ApiService {
    /**
     * Shared monitor held around the return in parseUserInfo and around SettingUtils.saveUserInfo
     * in loginUser.
     */
    public final static Object lock = new Object();

    /**
     * Retrofit service interface whose getTips describes a GET of the tips JSON, returned as an
     * Observable of ApiResult wrapping a list of TipInfo.
     */
    public interface IGetService {
        @GET("/xuexiangjys/Resource/raw/master/jsonapi/tips.json")
        Observable<ApiResult<List<TipInfo>>> getTips();
    }

    /**
     * Sends a GET through XHttp with the given headers and params, keeps the reply as a raw JSON
     * string, and reports exactly one Message to callback on the UI thread, from either onSuccess
     * or onError.
     */
    @SuppressLint("CheckResult")
    public static void httpGet(final String url, HttpHeaders httpHeaders, Map<String, Object> params, final HttpCallBack callback){
        GetRequest getRequest = (GetRequest) XHttp.get(url).w(3).headers(httpHeaders);
        getRequest
                .params(params).keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // what starts at 0, so any path that does not set it reports failure. For
                        // example, an envelope with code 0 but no data, message or msg key arrives
                        // with what 0 and obj null.
                        final Message m = Message.obtain();
                        m.what = 0;
                        Logger.iTag("ApiService", s);
                        if(url.indexOf("https://") <0 && url.indexOf("http://") <0) {
                            try {
                                JSONObject jo = new JSONObject(s);
                                // Success means code 0, or statusCode 20000 when code is non-zero.
                                if (jo.optInt("code", -1) == 0 || (jo.has("statusCode") && jo.getInt("statusCode") == 20000)) {
                                    // getJSONObject throws JSONException when data is not an
                                    // object, for example an array or a string. The catch below
                                    // turns that into what 0.
                                    if (jo.has("data")) {
                                        m.what = 1;
                                        m.obj = jo.getJSONObject("data");
                                    } else if(jo.has("message")) {
                                        // A success code that carries message instead of data is
                                        // still reported as failure, with the message text in obj.
                                        m.what = 0;
                                        m.obj = jo.getString("message");
                                    }else if (jo.has("msg")) {
                                        // With msg, only the exact string "success" counts as
                                        // success. Any other text is reported with what 0, and obj
                                        // always holds the msg text.
                                        m.obj = jo.getString("msg");
                                        if(jo.getString("msg").equals("success"))
                                            m.what = 1;
                                        else
                                            m.what = 0;
                                    }
                                } else {
                                    // On a failure code, what stays 0 and obj carries message, or
                                    // msg if there is no message. If neither key is present, obj
                                    // is null.
                                    if (jo.has("message")) {
                                        m.obj = jo.getString("message");
                                    }else if (jo.has("msg")) {
                                        m.obj = jo.getString("msg");
                                    }
                                }
                            } catch (JSONException je) {
                                // Malformed JSON, or a key with the wrong type, such as a
                                // statusCode that is not a number, ends here with the parser's
                                // message.
                                m.what = 0;
                                m.obj = je.getMessage();
                            }
                        }else{
                            m.what = 1;
                            m.obj = s;
                        }

                        if(callback!=null) {
                            // The callback always runs on the UI thread. An exception it throws is
                            // caught and logged, so it does not propagate into XUtil.
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        callback.onMessage(m);
                                    }catch (Exception ex) {
                                        Logger.e(ex);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.eTag("ApiService", e);
                        Logger.iTag("ApiService", e.getDetailMessage());
                        final Message m = Message.obtain();
                        m.what = 0;
                        m.obj = e.getMessage();
                        if(callback!=null) {
                            Logger.iTag("ApiService", e.getMessage());
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onMessage(m);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Sends params as a JSON body through upJson. Unlike httpGet, every successful reply is parsed
     * as the envelope whatever the URL, so a body that is not JSON arrives as what 0 with the
     * parse error.
     */
    @SuppressLint("CheckResult")
    public static void httpPost(String url, HttpHeaders httpHeaders, String params, final HttpCallBack callback){
        PostRequest postRequest = (PostRequest) XHttp.post(url).w(3).headers(httpHeaders);
        postRequest.upJson(params).keepJson(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.eTag("ApiService", e);
                Logger.iTag("ApiService", e.getDetailMessage());
                final Message m = Message.obtain();
                m.what = 0;
                m.obj = e.getMessage();
                if(callback!=null) {
                    Logger.iTag("ApiService", e.getMessage());
                    XUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onMessage(m);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final String s) {
                final Message m = Message.obtain();
                m.what = 0;
                Logger.iTag("ApiService", s);
                try{
                    JSONObject jo = new JSONObject(s);
                    // Same envelope rules as httpGet: code 0, or statusCode 20000 with a non-zero
                    // code.
                    if(jo.optInt("code", -1) == 0 || (jo.has("statusCode") && jo.getInt("statusCode") == 20000)) {
                        // Branch results match httpGet: data gives what 1 with a JSONObject,
                        // message gives what 0, and msg gives what 1 only when it equals
                        // "success".
                        if (jo.has("data")) {
                            m.what = 1;
                            m.obj = jo.getJSONObject("data");
                        }else if(jo.has("message")) {
                            m.what = 0;
                            m.obj = jo.getString("message");
                        }else if (jo.has("msg")) {
                            m.obj = jo.getString("msg");
                            if(jo.getString("msg").equals("success"))
                                m.what = 1;
                            else
                                m.what = 0;
                        }
                    }else{
                        if (jo.has("message")) {
                            m.obj = jo.getString("message");
                        }else if (jo.has("msg")) {
                            m.obj = jo.getString("msg");
                        }
                    }
                }catch (JSONException je){
                    // A parse failure leaves what 0, and obj holds the JSONException message
                    // instead of server text.
                    m.what = 0;
                    m.obj = je.getMessage();
                }

                if(callback!=null) {
                    XUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onMessage(m);
                            }catch (Exception ex) {
                                Logger.e(ex);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Can be called from any thread. The request helpers in this class call it only when they were
     * given a non-null Context, which is when they showed the dialog.
     */
    public static void hideLoading() {
        // Off the main thread the dismissal is handed to XUtil.runOnUiThread instead of running
        // directly.
        if(Looper.getMainLooper() == Looper.myLooper())
            LoadingDialog.dismiss();
        else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Copies only the keys present in data into a new UserInfo, so absent keys keep the UserInfo
     * defaults. A wrong-typed field, such as an "id" that is not numeric, throws JSONException.
     * The exception is printed and the rest of the fields are skipped, and the partly filled
     * object is still returned. A null data throws NullPointerException, which is not caught.
     */
    public static UserInfo parseUserInfo(JSONObject data){
        UserInfo info = null;
        try {
            info = new UserInfo();
            if (data.has("id")) {
                info.setId(data.getInt("id"));
            }
            if (data.has("mobile")) {
                info.setMobile(data.getString("mobile"));
            }
            if (data.has("email")) {
                info.setEmail(data.getString("email"));
            }
            if (data.has("nickName")) {
                info.setNickName(data.getString("nickName"));
            }
            if (data.has("intro")) {
                info.setIntro(data.getString("intro"));
            }
            if (data.has("vipTime")) {
                info.setVipTime(data.getString("vipTime"));
            }
            if (data.has("vipIsValid")) {
                info.setVipIsValid(data.getInt("vipIsValid"));
            }
            // vipMm is accepted as a number or as a numeric string. When getInt fails, for example
            // on "", the value is read as a string and stays 0 if it is empty. "vipMm" takes
            // precedence over "vipMM" when both are present. A text that Integer.valueOf cannot
            // parse throws NumberFormatException, which the JSONException catch does not handle.
            if (data.has("vipMm")) {
                int vipMm = 0;
                try{
                    vipMm = data.getInt("vipMm");
                }catch (Exception e){
                    String vipStr = data.getString("vipMm");
                    if(!StringUtils.isEmpty(vipStr))
                        vipMm = Integer.valueOf(vipStr);
                }
                info.setVipMm(vipMm);
            }else if (data.has("vipMM")) {
                int vipMm = 0;
                try{
                    vipMm = data.getInt("vipMM");
                }catch (Exception e){
                    String vipStr = data.getString("vipMM");
                    if(!StringUtils.isEmpty(vipStr))
                        vipMm = Integer.valueOf(vipStr);
                }
                info.setVipMm(vipMm);
            }
            if (data.has("avatarUrl")) {
                info.setAvatarUrl(data.getString("avatarUrl"));
            }
            if (data.has("vipType")) {
                info.setVipType(data.getInt("vipType"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Returned while holding lock, the same monitor that loginUser holds while saving the
        // user.
        synchronized (lock) {
            return info;
        }
    }

    /**
     * Uploads file to url as application/octet-stream on its own thread. Loading is hidden only
     * when context is non-null, to match the caller that showed it.
     */
    public static void uploadFile(final Context context, final String url, final Headers headers, final File file, final HttpCallBack callback) {
        new Thread(new Runnable() {
            public void run() {
                // The whole file is the raw request body, with no multipart wrapping and no form
                // fields.
                RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                Request request = (new Request.Builder()).url(url).headers(headers).post(fileBody).build();
                // A new client is built for each upload. It uses a 30 second connect timeout and
                // retries on connection failure.
                OkHttpClient okHttpClient = (new OkHttpClient.Builder()).retryOnConnectionFailure(true).connectTimeout(30L, TimeUnit.SECONDS).build();

                // OkHttp runs these callbacks on its own threads, so each result is posted to the
                // UI thread with XUtil.runOnUiThread.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    public void onFailure(Call call, IOException e) {
                        if (context != null) {
                            ApiService.hideLoading();
                        }

                        final Message m = Message.obtain();
                        m.what = 0;
                        m.obj = e.getMessage();
                        if (callback != null) {
                            XUtil.runOnUiThread(new Runnable() {
                                public void run() {
                                    callback.onMessage(m);
                                }
                            });
                        }

                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        if (context != null) {
                            ApiService.hideLoading();
                        }

                        final Message m = Message.obtain();
                        // Any HTTP response reaches onResponse, including error statuses, so a 500
                        // reply is still reported with what 1 and its body text. An IOException
                        // while reading the body propagates out of onResponse, and no Message is
                        // sent.
                        m.what = 1;
                        m.obj = response.body().string();
                        if (callback != null) {
                            XUtil.runOnUiThread(new Runnable() {
                                public void run() {
                                    callback.onMessage(m);
                                }
                            });
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Turns a JSON reply into an HttpUserCallback call. For what 1 it casts obj to JSONObject and
     * parses it with parseUserInfo. Otherwise it passes the code with a null user. If obj is a
     * String, such as the raw pass-through that httpGet gives for a full URL, the cast throws
     * ClassCastException.
     */
    public static HttpCallBack userCallBack(final HttpUserCallback callback) {
        return new HttpCallBack() {
            @Override
            public void onMessage(Message msg) {
                UserInfo user = null;
                if(msg.what == 1){
                    user = ApiService.parseUserInfo((JSONObject) msg.obj);
                }
                if (callback != null) {
                    callback.onUser(msg.what, user);
                }
            }
        };
    }

    /**
     * Plain GET that returns the raw body string with what 1 and does no envelope parsing. The
     * loading dialog is shown only when context is non-null and is hidden again on both outcomes.
     */
    public static void fetchRaw(final Context context, final String url, final HttpCallBack callback) {
        if(context!=null) {
            showLoading(context, "");
        }
        final OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        // The Connection: close header asks the server to close the connection after this single
        // response instead of keeping it alive.
        final Request request = new Request.Builder().addHeader("Connection", "close")
                .url(url)
                .get()
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if(context!=null) {
                            hideLoading();
                        }
                        final Message m = Message.obtain();
                        m.what = 0;
                        m.obj = e.getMessage();
                        if(callback!=null) {
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onMessage(m);
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if(context!=null) {
                            hideLoading();
                        }
                        final Message m = Message.obtain();
                        // result starts as "", so the log line after posting prints an empty
                        // string when reading the body fails.
                        String result = "";
                        try {
                            // A body can be read only once. string() consumes it here, and result
                            // holds the text for the later log line.
                            result = response.body().string();
                            m.what = 1;
                            m.obj = result;
                        } catch (IOException e) {
                            m.what = 0;
                            m.obj = e.getMessage();
                        }
                        if(callback!=null) {
                            XUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onMessage(m);
                                }
                            });
                        }
                        Logger.iTag("ApiService", result);
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the buyable packages and payment methods through request as a GET. callback receives
     * them only when the call succeeds; a transport or envelope failure shows a toast and does not
     * call callback.
     */
    public static void loadVipPackages(final Context context, final HttpVipPackageCallBack callback) {
        if(context!=null) {
            showLoading(context, "");
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("isApp", true);
        // The query stays in the URL, so buildHeaders' parseQuery adds priceType=1 to the signed
        // fields.
        String api = "/api/order/getPayPrice?priceType=1";
        param.put("url", api);
        param.put("method", "get");

        ApiService.request(param, new HttpCallBack() {
            @Override
            @SuppressLint("CheckResult")
            public void onMessage(Message msg) {
                if(context!=null) {
                    hideLoading();
                }
                if(msg.what == 1){
                    // An obj that is not a JSONObject is replaced by an empty object. getString on
                    // that object then throws JSONException, and callback gets 0.
                    JSONObject jb = msg.obj instanceof JSONObject ? (JSONObject) msg.obj : new JSONObject();
                    List<BuyPackage> packages = null;
                    List<PayWays> ways = null;
                    Gson gson = new Gson();
                    try{
                        // thePrices and theWays hold JSON arrays. getString returns their JSON
                        // text, which Gson then decodes into ArrayLists of BuyPackage and PayWays.
                        packages = gson.fromJson(jb.getString("thePrices"),
                                        new TypeToken<ArrayList<BuyPackage>>(){}.getType());
                        ways = gson.fromJson(jb.getString("theWays"),
                                new TypeToken<ArrayList<PayWays>>(){}.getType());
                        if (callback != null) {
                            callback.onPackages(1, packages, ways);
                        }
                    }catch (JSONException json){
                        if (callback != null) {
                            callback.onPackages(0, null, null);
                        }
                    }
                }else{
                    // obj holds the server or exception text when there is one. Otherwise the
                    // fixed fallback message is shown.
                    showToast(msg.obj!=null? msg.obj.toString() : "网络请求失败");
                }
            }
        });
    }

    /**
     * Sends the stored user's userCode, nickName and mobile to loginByUserCode as a POST. It then
     * merges the reply into DbHelper.user, saves it, and reports a freshly parsed UserInfo to
     * userCallback.
     */
    public static void loginUser(final Context context, final HttpUserCallback userCallback) {
        if(context!=null) {
            showLoading(context, "");
        }
        // Without a stored user nothing is sent, and userCallback gets 0.
        if(DbHelper.user == null){
            if(context!=null) {
                hideLoading();
            }
            if (userCallback != null) {
                userCallback.onUser(0, null);
            }
            return;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("isApp", true);
        String api = "/api/user/loginByUserCode";
        param.put("url", api);
        String nickName = DbHelper.user.getNickName();
        // A null or empty mobile is sent as "", so the JSON key is always present.
        String mobile = StringUtils.isEmpty(DbHelper.user.getMobile())? "" : DbHelper.user.getMobile();
        try {
            JSONObject jDate = new JSONObject();
            jDate.put("userCode", DbHelper.user.getUserCode());
            jDate.put("nickName", nickName);
            jDate.put("mobile", mobile);
            // If building the body fails, the exception is printed and "data" is left out, so
            // request posts an empty body.
            param.put("data", jDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("method", "post");

        ApiService.request(param, new HttpCallBack() {
            @Override
            @SuppressLint("CheckResult")
            public void onMessage(Message msg) {
                if(context!=null) {
                    hideLoading();
                }
                if(msg.what == 1){
                    JSONObject jb = msg.obj instanceof JSONObject ? (JSONObject) msg.obj : new JSONObject();
                    try {
                        // Fields are written to the stored user one at a time. Any exception stops
                        // the rest and userCallback gets 0; earlier fields stay updated in memory and
                        // the user is not saved.
                        DbHelper.user.setVipTime(jb.getString("vipTime"));
                        DbHelper.user.setVipIsValid(jb.getInt("vipIsValid"));
                        DbHelper.user.setSessionid(jb.getString("sessionid"));
                        DbHelper.user.setId(jb.getInt("id"));
                        // The stored mobile and nickName are replaced from the reply only when the
                        // values sent were empty. Values the user already had are kept.
                        if(com.valletor.bookkeeping.utils.StringUtils.isEmpty(mobile))
                            DbHelper.user.setMobile(StringUtils.isEmpty(jb.getString("mobile"))?"":jb.getString("mobile"));
                        if(com.valletor.bookkeeping.utils.StringUtils.isEmpty(nickName))
                            DbHelper.user.setNickName(jb.getString("nickName"));
                        DbHelper.user.setLoggedIn(true);
                        DbHelper.user.setVipType(jb.getInt("vipType"));
                        synchronized (lock) {
                            // The save holds lock, the same monitor that parseUserInfo holds
                            // around its return.
                            SettingUtils.saveUserInfo(DbHelper.user);
                        }
                    }catch (Exception e){
                        if (userCallback != null) {
                            userCallback.onUser(0, null);
                        }
                        return;
                    }
                    if (userCallback != null) {
                        // The callback receives a new UserInfo parsed from the reply, not the
                        // DbHelper.user instance itself.
                        UserInfo user = parseUserInfo(jb);
                        userCallback.onUser(1, user);
                    }
                }else{
                    // Failure shows the error text, or the fallback message when obj is null, and
                    // reports code 0 with no user.
                    showToast(msg.obj!=null? msg.obj.toString() : "网络请求失败");
                    if (userCallback != null) {
                        userCallback.onUser(0, null);
                    }
                }
            }
        });
    }

    /**
     * Splits the URL at "?" and then at "&". Pairs without "=" are skipped, and the values are not
     * URL-decoded. "/a?priceType=1&x" gives {priceType=1}, "k=" gives k mapped to "", and "k=a=b"
     * keeps only "a". It returns null when there is no "?".
     */
    private static Map<String, String> parseQuery(String url){
        String[] urls= url.split("\\?");
        if(urls.length>1) {
            String[] pairs = urls[1].split("\\&");
            Map<String, String> params = new HashMap<>();
            for (String str : pairs) {
                if(str.indexOf("=") >= 0) {
                    String[] kv = str.split("\\=");
                    params.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            return params;
        }
        return null;
    }

    /**
     * Appended last, as "key=" plus this value, to every string built by buildSignString.
     */
    private static String tSign = "YOUR_SIGN_KEY";

    /**
     * Builds the string that buildHeaders hashes for its sign header.
     */
    private static String buildSignString(Map<String, String> params, String sign) {
        // TreeMap sorts the keys in natural String order, so the result does not depend on HashMap
        // iteration order.
        TreeMap tree = new TreeMap();
        Iterator it = params.keySet().iterator();
        String key = "";

        while(it.hasNext()) {
            key = (String)it.next();
            // The first pass drops null and empty values. For example, an empty sessionid never
            // reaches the string.
            if (!TextUtils.isEmpty(params.get(key))) {
                tree.put(key, params.get(key));
            }
        }

        StringBuffer sb = new StringBuffer();
        it = tree.keySet().iterator();

        while(it.hasNext()) {
            key = (String)it.next();
            if (tree.get(key) != null) {
                String value = String.valueOf(tree.get(key));
                // The second pass also drops the literal text "null" and any key named "sign".
                // With {version=1.0, time=100} the result is "time=100&version=1.0&key=" followed
                // by sign.
                if (!value.equals("") && !value.equals("null") && !key.equals("sign")) {
                    sb.append(key +"=" +value + "&");
                }
            }
        }
        sb.append("key="+sign);
        return sb.toString();
    }

    /**
     * paramsMap must hold "url", or toString throws NullPointerException. "data", when present,
     * must be a JSONObject, or the cast throws ClassCastException. "method" defaults to post, and
     * any other value sends a GET. "oaid" is optional and defaults to "".
     */
    public static void request(Map<String, Object> paramsMap, final HttpCallBack callback) {
        String url = paramsMap.get("url").toString();
        if (!url.contains("://")){
            // Only URLs without a scheme get the "/service-api" prefix.
            // "/api/user/loginByUserCode" becomes "/service-api/api/user/loginByUserCode".
            url = "/service-api" + url;
        }
        String method = paramsMap.containsKey("method") ? paramsMap.get("method").toString().toLowerCase() : "post";
        String oaid = "";
        if (paramsMap.containsKey("oaid")){
            oaid = paramsMap.get("oaid").toString();
        }
        // Headers are built from the already-prefixed URL, so parseQuery sees its query string and
        // the query fields are signed.
        Map<String, String> headersMap = buildHeaders(url, oaid);
        HttpHeaders headers = new HttpHeaders();
        Iterator it = headersMap.keySet().iterator();

        while(it.hasNext()) {
            String tKey = (String)it.next();
            headers.put(tKey, headersMap.get(tKey));
        }
        // A POST without data sends an empty string as its JSON body.
        String content = "";
        if (paramsMap.containsKey("data")) {
            content = ((JSONObject)paramsMap.get("data")).toString();
        }

        if (method.equals("post")) {
            ApiService.httpPost(url, headers, content, callback);
        } else {
            // A GET passes null params, so only the query string already in the URL reaches the
            // server.
            ApiService.httpGet(url, headers, null, callback);
        }

    }

    /**
     * Builds a fixed set of headers plus a "sign" header. The signature covers only sessionid,
     * version, system, channel, idfa, imei and time, along with any query parameters in api.
     * sessionid comes from DbHelper.user, or stays "" when there is no user.
     */
    public static Map<String, String> buildHeaders(String api, String oaid) {
        Map<String, String> headerMaps = new HashMap();
        String sessionid = "";
        if (DbHelper.user != null) {
            sessionid = DbHelper.user.getSessionid();
        }
        // The Android release is appended with no separator. Release "13" gives "android13".
        String system = "android" + Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        brand = TextUtils.isEmpty(brand) ? "" : brand;
        String phoneModel = "";
        // The brand is prepended only when the model text does not already contain it. Brand "Foo"
        // with model "Bar 2" gives "Foo Bar 2", while model "Foo Bar 2" is kept as it is.
        if (brand != "" && !TextUtils.isEmpty(model) && model.indexOf(brand) == -1) {
            phoneModel = brand + " " + model;
        } else {
            phoneModel = model;
        }

        headerMaps.put("content-type", "application/json; charset=utf-8");
        headerMaps.put("Accept", "application/json, text/plain, */*");
        headerMaps.put("Authorization", "xxxx");
        headerMaps.put("imei", "");
        headerMaps.put("imsi", "");
        headerMaps.put("version", DbConfigHelper.getVersion());
        headerMaps.put("system", system);
        headerMaps.put("model", phoneModel);
        headerMaps.put("channel", "");
        // The time in milliseconds is read once, and the same value goes into both the time header
        // and the signed fields.
        headerMaps.put("time", String.valueOf(System.currentTimeMillis()));
        headerMaps.put("User-Agent", "");
        headerMaps.put("appid", "2");
        headerMaps.put("oaid", oaid);
        headerMaps.put("sessionid", sessionid);

        Map<String, String> paramsMap = new HashMap();
        // A null or empty sessionid is dropped from the signature by buildSignString, while the
        // header still carries it.
        paramsMap.put("sessionid", (String)headerMaps.get("sessionid"));
        paramsMap.put("version", (String)headerMaps.get("version"));
        paramsMap.put("system", (String)headerMaps.get("system"));
        paramsMap.put("channel", (String)headerMaps.get("channel"));
        paramsMap.put("idfa", "");
        paramsMap.put("imei", (String)headerMaps.get("imei"));
        paramsMap.put("time", (String)headerMaps.get("time"));
        // Query parameters are added after the fixed fields, so a query key such as "time"
        // replaces that field's value in the signature but not in the header.
        Map<String, String> tMap = parseQuery(api);
        if(tMap!=null){
            Iterator it = tMap.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                paramsMap.put(entry.getKey().toString(), entry.getValue().toString());
            }
        }

        String signStr = buildSignString(paramsMap, tSign);
        // The sorted sign string, ending in the key, is passed through MD5.encode, and the result
        // is sent as the "sign" header.
        headerMaps.put("sign", MD5.encode(signStr));
        return headerMaps;
    }

    /**
     * 多功能Toast提示框
     *
     * @param text 要提示的文本
     */
    @SuppressLint("CheckResult")
    public static void showToast(final String text) {
        // On the main thread the toast is shown directly. From any other thread it is handed to
        // XUtil.runOnUiThread. The same pattern is used in showWarning, showError and showLoading.
        if(Looper.getMainLooper() == Looper.myLooper())
            XToastUtils.a(text);
        else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XToastUtils.a(text);
                }
            });
        }
    }

    /**
     * 多功能Toast提示框
     *
     * @param text 要提示的文本
     */
    @SuppressLint("CheckResult")
    public static void showWarning(final String text) {
        // Same main-thread check as showToast, using XToastUtils.c.
        if(Looper.getMainLooper() == Looper.myLooper())
            XToastUtils.c(text);
        else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XToastUtils.c(text);
                }
            });
        }
    }

    /**
     * 多功能Toast提示框
     *
     * @param text 要提示的文本
     */
    @SuppressLint("CheckResult")
    public static void showError(final String text) {
        // Same main-thread check as showToast, using XToastUtils.e.
        if(Looper.getMainLooper() == Looper.myLooper())
            XToastUtils.e(text);
        else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XToastUtils.e(text);
                }
            });
        }
    }


    @SuppressLint("CheckResult")
    public static void showLoading(final Context context, final String text) {
        // The request helpers here call it with empty text when given a Context and pair it with
        // hideLoading once the result arrives.
        if(Looper.getMainLooper() == Looper.myLooper())
            LoadingDialog.showReplacing(context, text, true);
        else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.showReplacing(context, text, true);
                }
            });
        }
    }

    /**
     * Receives every result from this class. what is 1 or 0. obj is a JSONObject for envelope data
     * and otherwise a String or null.
     */
    public interface HttpCallBack {
        void onMessage(Message message);
    }

    /**
     * code mirrors Message.what. user is non-null only with code 1.
     */
    public interface HttpUserCallback {
        void onUser(int code, UserInfo user);
    }

    /**
     * code 1 comes with the Gson-decoded lists, and code 0 with nulls. It is not called when the
     * request itself fails.
     */
    public interface HttpVipPackageCallBack {
        void onPackages(int code, List<BuyPackage> packages, List<PayWays> ways);
    }
}
