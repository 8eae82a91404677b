/*
 * Resolves the SDK's channel settings and turns a member record into display labels. Each of the
 * ten string getters reads SydevanSdk.getSdkConfig() afresh on every call, so a config set later
 * takes effect at once. Each one falls back to its DEFAULT_ constant when the config is null or
 * its field is null or empty. Mutable static state is shared with callers: the payment order
 * number, wx_api and the cached version. getMineVipType combines VipDialog's recharge switch,
 * MemberInfo fields and free-membership values stored with MMKVUtils into one MineVip.
 */
package com.sydevan.sdk.common.dao;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.SdkConfig;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.entity.MineVip;
import com.sydevan.sdk.common.utils.MMKVUtils;
import com.valletor.bookkeeping.utils.TimeUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 渠道配置信息
 */
public class DbConfigHelper {

    private static final String DEFAULT_BASE_URL = "";
    private static final String DEFAULT_APP_ID = "";
    private static final String DEFAULT_WX_APP_ID = "";
    private static final String DEFAULT_WX_APP_SECRET = "";
    private static final String DEFAULT_WX_MCH_ID = "";
    private static final String DEFAULT_WX_MCH_KEY = "";
    private static final String DEFAULT_WX_KEFU = "";
    private static final String DEFAULT_APP_KEY = "";
    private static final String DEFAULT_PAY_API = "";
    private static final String DEFAULT_PAY_QUERY = "";

    /**
     * 微信支付订单号
     */
    public static String WX_Order_NO = "";

    /**
     * Not assigned in this class, so it stays null until some caller stores a handle here.
     */
    public static IWXAPI wx_api;
    /**
     * Cache for getVersion; empty means it is not loaded yet. A null versionName keeps it empty,
     * so every call repeats the lookup and returns null.
     */
    public static String version = "";

    /**
     * Example: a config whose getAppId() returns "42" yields "42"; no config yet, or an id of null
     * or "", yields DEFAULT_APP_ID.
     */
    public static String getAppId() {
        SdkConfig config = SydevanSdk.getSdkConfig();
        if (config != null && !TextUtils.isEmpty(config.getAppId())) {
            return config.getAppId();
        } else {
            return DEFAULT_APP_ID;
        }
    }

    public static String getAppKey() {
        SdkConfig config = SydevanSdk.getSdkConfig();
        if (config != null && !TextUtils.isEmpty(config.getAppKey())) {
            return config.getAppKey();
        } else {
            return DEFAULT_APP_KEY;
        }
    }

    public static String getBaseUrl() {
        SdkConfig config = SydevanSdk.getSdkConfig();
        if (config != null && !TextUtils.isEmpty(config.getBaseUrl())) {
            return config.getBaseUrl();
        } else {
            return DEFAULT_BASE_URL;
        }
    }

    public static String getPayApi() {
        SdkConfig config = SydevanSdk.getSdkConfig();
        if (config != null && !TextUtils.isEmpty(config.getPayApi())) {
            return config.getPayApi();
        } else {
            return DEFAULT_PAY_API;
        }
    }

    public static String getPayQuery() {
        SdkConfig config = SydevanSdk.getSdkConfig();
        if (config != null && !TextUtils.isEmpty(config.getPayQuery())) {
            return config.getPayQuery();
        } else {
            return DEFAULT_PAY_QUERY;
        }
    }


    public static String getWxAppId() {
        SdkConfig config = SydevanSdk.getSdkConfig();
        if (config != null && !TextUtils.isEmpty(config.getWxAppId())) {
            return config.getWxAppId();
        } else {
            return DEFAULT_WX_APP_ID;
        }
    }

    public static String getWxAppSecret() {
        SdkConfig config = SydevanSdk.getSdkConfig();
        if (config != null && !TextUtils.isEmpty(config.getWxAppSecret())) {
            return config.getWxAppSecret();
        } else {
            return DEFAULT_WX_APP_SECRET;
        }
    }

    public static String getWxMchId() {
        SdkConfig config = SydevanSdk.getSdkConfig();
        if (config != null && !TextUtils.isEmpty(config.getWxMchId())) {
            return config.getWxMchId();
        } else {
            return DEFAULT_WX_MCH_ID;
        }
    }

    public static String getWxMchKey() {
        SdkConfig config = SydevanSdk.getSdkConfig();
        if (config != null && !TextUtils.isEmpty(config.getWxMchKey())) {
            return config.getWxMchKey();
        } else {
            return DEFAULT_WX_MCH_KEY;
        }
    }

    public static String getWxKefu() {
        SdkConfig config = SydevanSdk.getSdkConfig();
        if (config != null && !TextUtils.isEmpty(config.getWxKefu())) {
            return config.getWxKefu();
        } else {
            return DEFAULT_WX_KEFU;
        }
    }

    /**
     * Loads the version name once into version, so later calls skip the package manager. Any
     * exception is printed and "" is returned without updating version, so the next call tries
     * again.
     */
    public static String getVersion() {
        try {
            if (TextUtils.isEmpty(version)) {
                // Looks up the SDK's own package via SydevanSdk.getPackageName(). A missing package
                // throws here and is caught below.
                PackageInfo packageInfo = SydevanSdk.getApplication().getPackageManager().getPackageInfo(SydevanSdk.getPackageName(), 0);
                version = packageInfo.versionName;
                return version;
            } else {
                return version;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Never returns null. The recharge switch is checked first, so with recharge off every caller,
     * even one passing null, sees the permanent label (永久会员). Example: with recharge on, vipType 2
     * and vipIsValid 1 give the monthly label with the converted vipTime; with vipIsValid 0 the
     * time becomes 已过期 (expired).
     */
    public static MineVip getMineVipType(MemberInfo memberInfo) {
        if (!VipDialog.isOpenRecharge()) {
            // 永久会员
            MineVip mineVip = new MineVip("永久会员", "永久有效");
            return mineVip;
        }
        if (memberInfo != null) {
            // Starts as guest (游客) with an empty time, which stays when no branch below overwrites
            // it.
            MineVip mineVip = new MineVip("游客", "");
            if (memberInfo.getVipType() == 1) {
                mineVip.setVipType("周卡会员");
                mineVip.setVipTime(TimeUtils.convertIsoToNormalTime(memberInfo.getVipTime()));
            } else if (memberInfo.getVipType() == 2) {
                mineVip.setVipType("月卡会员");
                mineVip.setVipTime(TimeUtils.convertIsoToNormalTime(memberInfo.getVipTime()));
            } else if (memberInfo.getVipType() == 3) {
                mineVip.setVipType("年卡会员");
                mineVip.setVipTime(TimeUtils.convertIsoToNormalTime(memberInfo.getVipTime()));
            } else if (memberInfo.getVipType() == 9) {
                mineVip.setVipType("永久会员");
                mineVip.setVipTime("永久有效");
            } else {
                // No paid type: when VipDialog.checkVip() returns 1, free_vip_type 0, 1 or 2 picks
                // the temporary, weekly or monthly label, and free_vip_validity (default 0)
                // becomes the expiry text. Any other stored type keeps the guest values.
                if (VipDialog.checkVip() == 1) {
                    int type = MMKVUtils.getInt("free_vip_type", 0);
                    long endTime = MMKVUtils.getLong("free_vip_validity", 0l);
                    if (type == 0) {
                        mineVip.setVipType("临时会员");
                        mineVip.setVipTime(TimeUtils.timestampToDateTime(endTime));
                    } else if (type == 1) {
                        mineVip.setVipType("周卡会员");
                        mineVip.setVipTime(TimeUtils.timestampToDateTime(endTime));
                    } else if (type == 2) {
                        mineVip.setVipType("月卡会员");
                        mineVip.setVipTime(TimeUtils.timestampToDateTime(endTime));
                    }
                } else {
                    // 游客
                    return mineVip;
                }
            }
            // Reached by every branch that does not return early, including the permanent and free
            // ones: a vipIsValid of 0 or less keeps the label but shows 已过期 (expired) as the time.
            mineVip.setVipTime(memberInfo.getVipIsValid() > 0 ? mineVip.getVipTime() : "已过期");
            return mineVip;
        } else {
            // 游客
            MineVip mineVip = new MineVip("游客", "");
            return mineVip;
        }
    }

}
