/*
 * Turns an order that already exists into a payment. pay() checks the prerequisites, then
 * requestPayInfo fetches the launch data, then wechatPay or aliPay hands that data to the matching
 * SDK. Every failure reaches the caller through PayCallback. The shared state is the singleton
 * instance, a Handler on the main looper, and the static DbConfigHelper.wx_api, which pay()
 * creates on first use and wechatPay relies on. For that reason the WeChat path must enter through
 * pay().
 */
package com.sydevan.sdk.common.pay;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.sydevan.sdk.common.api.ApiService;
import com.sydevan.sdk.common.dao.DbConfigHelper;
import com.sydevan.sdk.common.utils.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.common.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 支付管理：微信支付（微信SDK）与支付宝支付（支付宝SDK）
 * <p>
 * 订单由后台创建（createPayOrder），调起支付所需的信息由后台的支付接口给出：
 * GET {@link DbConfigHelper#getPayApi()}?orderNo=订单号&payWayId=支付方式id，
 * 应答 {"code":0,"data":{...}}，微信取 data.prepayId，支付宝取 data.orderInfo（后台签好的订单串）。
 * 微信的调起参数在本地按微信APP支付的签名规则用商户密钥签名；微信的支付结果回到 WXPayEntryActivity，
 * 这里只报告调起失败。支付宝的结果在主线程回调：9000成功，6001取消，其余失败。
 */
public class PayManager {
    private static final String TAG = "PayManager";

    /**
     * volatile, for double-checked locking: other threads see the instance only after it is fully
     * constructed.
     */
    private static volatile PayManager instance;

    /**
     * Handler on the main looper; the Alipay worker thread posts its result through it, so
     * callbacks run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum PayType {
        WECHAT_PAY, ALIPAY_PAY
    }

    /**
     * onPayCancel carries no pay type; in this class it is called only for Alipay status 6001.
     */
    public interface PayCallback {
        void onPaySuccess(PayType payType, String orderNo);

        void onPayFailed(PayType payType, String error);

        void onPayCancel();
    }

    private PayManager() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads from both creating an instance.
     */
    public static PayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param price    订单金额（分）
     * @param name     套餐名
     * @param payWayId 支付方式id，随订单号一起交给支付接口
     */
    public void pay(Activity activity, PayType payType, String orderNo, int price, String name, int payWayId, PayCallback callback) {
        Logger.iTag(TAG, "pay " + payType + " orderNo=" + orderNo + " price=" + price + " name=" + name);
        // The checks run in order and the first failure returns. callback is used without a null
        // check on every failure path, so it must be non-null.
        if (activity == null) {
            callback.onPayFailed(payType, "页面已关闭，无法支付");
            return;
        }
        // The pay API is checked for both pay types before anything else.
        if (TextUtils.isEmpty(DbConfigHelper.getPayApi())) {
            callback.onPayFailed(payType, "支付接口未配置");
            return;
        }
        if (payType == PayType.WECHAT_PAY) {
            String appId = DbConfigHelper.getWxAppId();
            if (TextUtils.isEmpty(appId)) {
                callback.onPayFailed(payType, "微信支付未配置");
                return;
            }
            if (TextUtils.isEmpty(DbConfigHelper.getWxMchId()) || TextUtils.isEmpty(DbConfigHelper.getWxMchKey())) {
                callback.onPayFailed(payType, "微信商户未配置");
                return;
            }
            // Created once and then reused for the life of the process. If the configured WeChat
            // app id changes later, the existing object is kept and is not recreated.
            if (DbConfigHelper.wx_api == null) {
                DbConfigHelper.wx_api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
                DbConfigHelper.wx_api.registerApp(appId);
            }
            // Only WeChat is checked for an installed app here; Alipay goes straight to the
            // request.
            if (!DbConfigHelper.wx_api.isWXAppInstalled()) {
                callback.onPayFailed(payType, "未安装微信，请先安装微信或选择其他支付方式");
                return;
            }
        }
        requestPayInfo(activity, payType, orderNo, payWayId, callback);
    }

    /**
     * 向后台的支付接口取调起支付的信息（应答在主线程）
     */
    private void requestPayInfo(Activity activity, PayType payType, String orderNo, int payWayId, PayCallback callback) {
        // Uri.Builder encodes the values and picks the separator. For orderNo A1 and payWayId 3 it
        // appends ?orderNo=A1&payWayId=3, or joins with & if the pay API already has a query.
        String url = Uri.parse(DbConfigHelper.getPayApi()).buildUpon()
                .appendQueryParameter("orderNo", orderNo)
                .appendQueryParameter("payWayId", String.valueOf(payWayId))
                .build().toString();
        ApiService.get(activity, url, new ApiService.HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                // Any msg.what other than 1 counts as a request failure, and msg.obj is shown as
                // the reason.
                if (msg.what != 1) {
                    callback.onPayFailed(payType, "获取支付信息失败：" + msg.obj);
                    return;
                }
                JSONObject data;
                try {
                    JSONObject response = new JSONObject(String.valueOf(msg.obj));
                    // A missing code defaults to -1 and fails, and so does a data value that is
                    // not an object. The message prefers "msg", then "message", then an empty
                    // string.
                    if (response.optInt("code", -1) != 0 || response.optJSONObject("data") == null) {
                        String message = response.optString("msg", response.optString("message", ""));
                        callback.onPayFailed(payType, "获取支付信息失败：" + message);
                        return;
                    }
                    // This getJSONObject call cannot fail, because optJSONObject was just checked.
                    // The catch is for a body that is not valid JSON.
                    data = response.getJSONObject("data");
                } catch (JSONException e) {
                    callback.onPayFailed(payType, "获取支付信息失败：" + e.getMessage());
                    return;
                }
                // Any type other than WECHAT_PAY takes the Alipay path. optString returns an empty
                // string when the key is missing, and the next step rejects it.
                if (payType == PayType.WECHAT_PAY) {
                    wechatPay(data.optString("prepayId"), callback);
                } else {
                    aliPay(activity, orderNo, data.optString("orderInfo"), callback);
                }
            }
        });
    }

    /**
     * 按微信APP支付的签名规则签名后调起微信：参数按名排序拼成 key=value&...&key=商户密钥，MD5后转大写
     */
    private void wechatPay(String prepayId, PayCallback callback) {
        if (TextUtils.isEmpty(prepayId)) {
            callback.onPayFailed(PayType.WECHAT_PAY, "获取支付信息失败：没有预支付单号");
            return;
        }
        PayReq req = new PayReq();
        req.appId = DbConfigHelper.getWxAppId();
        req.partnerId = DbConfigHelper.getWxMchId();
        req.prepayId = prepayId;
        // The nonce is a UUID with its dashes removed, which leaves 32 hex characters. The
        // timestamp is in whole seconds: 1234567890123 ms becomes "1234567890".
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";

        // TreeMap orders the keys by name: appid, noncestr, package, partnerid, prepayid,
        // timestamp. These keys are the lowercase names used for signing, not PayReq's field
        // names.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("noncestr", req.nonceStr);
        params.put("timestamp", req.timeStamp);
        params.put("package", req.packageValue);
        // MD5.md5 returns lowercase hex, so the result is uppercased to form the signature.
        req.sign = MD5.md5(ApiService.mapToSignString(params, DbConfigHelper.getWxMchKey())).toUpperCase();

        // wx_api is non-null here only because pay() set it before requesting the pay info.
        if (!DbConfigHelper.wx_api.sendReq(req)) {
            callback.onPayFailed(PayType.WECHAT_PAY, "调起微信支付失败");
        }
    }

    /**
     * 在工作线程里调起支付宝，结果回到主线程
     */
    private void aliPay(Activity activity, String orderNo, String orderInfo, PayCallback callback) {
        if (TextUtils.isEmpty(orderInfo)) {
            callback.onPayFailed(PayType.ALIPAY_PAY, "获取支付信息失败：没有订单信息");
            return;
        }
        // PayTask.payV2 blocks until the user finishes, so it runs on a new thread instead of the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result;
                try {
                    // true asks the Alipay SDK to show its own loading view while it works.
                    result = new PayTask(activity).payV2(orderInfo, true);
                } catch (Exception e) {
                    // Any exception leaves the result null, which falls into the failure branch
                    // with a null status.
                    result = null;
                    Logger.iTag(TAG, "payV2: " + e.getMessage());
                }
                // A final copy, so the posted Runnable can capture the result.
                final Map<String, String> payResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: "9000" reports success and "6001" reports cancel. A status such
                        // as "4000" with an empty memo becomes "支付失败(4000)", and a null result
                        // becomes "支付失败(null)".
                        String status = payResult != null ? payResult.get("resultStatus") : null;
                        if ("9000".equals(status)) {
                            callback.onPaySuccess(PayType.ALIPAY_PAY, orderNo);
                        } else if ("6001".equals(status)) {
                            callback.onPayCancel();
                        } else {
                            String memo = payResult != null ? payResult.get("memo") : null;
                            callback.onPayFailed(PayType.ALIPAY_PAY, TextUtils.isEmpty(memo) ? "支付失败(" + status + ")" : memo);
                        }
                    }
                });
            }
        }).start();
    }
}
