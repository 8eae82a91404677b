/*
 * Keeps the SDK's process-wide state in static fields: the application, channel, both configs, a
 * shared Gson and the privacy state. init() must run before the getters are used, because they
 * return whatever it stored; getPackageName() dereferences the application and throws before init.
 * init also registers the activity tracker that other utilities read for the top activity. exitApp
 * and restartApp end the process.
 */
package com.sydevan.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.google.gson.Gson;
import com.sydevan.sdk.ad.AdConfig;
import com.sydevan.sdk.common.utils.ActivityLifecycleManager;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xutil.XUtil;

/**
 * Sydevan-SDK入口：保存应用、渠道、SDK配置与广告配置，以及隐私协议状态
 */
public class SydevanSdk {

    /**
     * 隐私协议状态：0 未询问，1 已同意，2 不同意（仅记账的基本模式），与 SettingUtils.isAgreePrivacy() 一致
     */
    public static int agreePrivacy = 0;

    private static Application sApplication;
    private static String sChannel = "";
    private static SdkConfig sSdkConfig;
    private static AdConfig sAdConfig;
    /**
     * One Gson shared by the whole SDK; SettingUtils uses it to store UserInfo as JSON and read it
     * back.
     */
    private static final Gson sGson = new Gson();

    /**
     * agreePrivacy is loaded from storage only here, so any read of the field before init sees its
     * default 0.
     */
    public static void init(Application application, String channel, SdkConfig sdkConfig, AdConfig adConfig) {
        sApplication = application;
        sChannel = channel;
        sSdkConfig = sdkConfig;
        sAdConfig = adConfig;
        application.registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
        // Copies the stored state once. SettingUtils.setIsAgreePrivacy does not update this field,
        // so callers that change the state must also set agreePrivacy.
        agreePrivacy = SettingUtils.isAgreePrivacy();
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static String getChannel() {
        return sChannel;
    }

    /**
     * Reads the name from the Application, not from SdkConfig.getPackageName(), so it is the
     * installed package even when the configured name is empty.
     */
    public static String getPackageName() {
        return sApplication.getPackageName();
    }

    public static SdkConfig getSdkConfig() {
        return sSdkConfig;
    }

    public static void setSdkConfig(SdkConfig sdkConfig) {
        sSdkConfig = sdkConfig;
    }

    public static AdConfig getAdConfig() {
        return sAdConfig;
    }

    public static void setAdConfig(AdConfig adConfig) {
        sAdConfig = adConfig;
    }

    public static Gson getGson() {
        return sGson;
    }

    /**
     * 退出应用
     */
    public static void exitApp(XPageActivity activity) {
        // Umeng's onKillProcess runs before the exit, while the process is still alive to save its
        // analytics data.
        MobclickAgent.onKillProcess(activity.getApplicationContext());
        XUtil.exitApp();
    }

    /**
     * 重启应用：重新打开启动页并结束当前进程
     */
    public static void restartApp(Activity activity) {
        // The launch intent is null when the package has no launcher activity. In that case
        // nothing new starts, but the process is still killed.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task and removes
            // the current activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // The kill comes after startActivity, so the system already holds the pending launch and
        // starts it in a new process.
        Process.killProcess(Process.myPid());
    }
}
