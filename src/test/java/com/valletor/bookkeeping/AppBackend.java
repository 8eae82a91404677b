package com.valletor.bookkeeping;

import com.sydevan.sdk.SdkConfig;
import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.ad.AdConfig;
import com.sydevan.sdk.ad.AdControl;
import com.sydevan.sdk.ad.AdJson;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.common.dao.DbConfigHelper;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.valletor.backend.BackendServer;
import com.valletor.bookkeeping.core.BaseFragment;
import com.xuexiang.xhttp2.XHttpSDK;

import java.io.IOException;

/**
 * Starts the backend stand-in on a free port and points the app at it (base URL, pay API and pay
 * query), after clearing the process-wide state the VIP gates, ads and pay keep between tests.
 */
public final class AppBackend {

    private AppBackend() {
    }

    /** A returning user who agreed to the privacy prompt on an earlier start. */
    public static void agreedBefore() {
        // Both the saved setting and the SDK's field are set, so no path treats the run as a first
        // start.
        SettingUtils.setIsAgreePrivacy(1);
        SydevanSdk.agreePrivacy = 1;
    }

    public static BackendServer start() throws IOException {
        // Clears whatever an earlier test in this process left, including tests that never call
        // stop().
        clear();
        BackendServer server = new BackendServer("bookkeeping-local");
        // start(0) takes a free port and returns it, so parallel or repeated runs do not clash.
        String url = "http://127.0.0.1:" + server.start(0);
        XHttpSDK.setBaseUrl(url);
        // The splash waits this long for an ad that never comes (the app's default is 10 s).
        SydevanSdk.setAdConfig(new AdConfig.Builder().splashAdTimeout(2000).build());
        SdkConfig config = SydevanSdk.getSdkConfig();
        // The config is rebuilt in full, so any field that is not copied here is not carried over.
        SydevanSdk.setSdkConfig(new SdkConfig.Builder().appId(config.getAppId()).appKey(config.getAppKey())
                .baseUrl(url).payApi(url + "/payApi").payQuery(url + "/payQuery?orderNo=%1$s&payType=%2$s%3$s")
                .packageName(config.getPackageName()).mainActivityClass(config.getMainActivityClass())
                .umEngConfig(config.getUmEngConfig()).accountUrl(config.getAccountUrl())
                .privacyUrl(config.getPrivacyUrl()).privacyContent(config.getPrivacyContent()).build());
        return server;
    }

    /** Stops the stand-in and clears what the run left, so that later tests start from the defaults. */
    public static void stop(BackendServer server) {
        server.stop();
        clear();
    }

    private static void clear() {
        // The cached switch values are nulled, so switches set by one test cannot reach the next.
        VipDialog._isOpenAd = null;
        VipDialog._isOpenRecharge = null;
        VipDialog._isOpenLogin = null;
        AdManager.isInit = false;
        AdManager.isInRecharge = false;
        AdManager.rewardAdOkTimes = 0;
        AdControl.adJson = new AdJson();
        AdControl.currentInterstitialAdTaskIndex = 0;
        AdControl.currentRewardAdTaskIndex = 0;
        com.sydevan.sdk.ad.toponad.RewardAd.clearCache();
        com.sydevan.sdk.ad.toponad.InterstitialAd.clearCache();
        com.sydevan.sdk.ad.toponad.BannerAd.clear();
        // With no user info, every test starts logged out.
        DbHelper.userInfo = null;
        DbConfigHelper.WX_Order_NO = "";
        DbConfigHelper.wx_api = null;
        BaseFragment.isReloadMineFragment = false;
    }
}
