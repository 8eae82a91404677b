/*
 * Drives the launch screen from the first config request until it leaves the splash page.
 * getAdConfig fetches a check config that may replace the SDK and ad configs. In check mode it
 * turns paid features and ads off. Otherwise it gets the device OAID, starts analytics, fetches
 * the base flags and picks either loadSplashAd or jumpActivity, while the ad SDK starts and
 * preloads at the same time. loadSplashAd can show the splash ad up to twice, with a timeout on
 * the second one, and jumpActivity routes by the consent state in SydevanSdk.agreePrivacy.
 */
package com.sydevan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.sydevan.sdk.ad.AdConfig;
import com.sydevan.sdk.ad.AdControl;
import com.sydevan.sdk.ad.AdFactory;
import com.sydevan.sdk.ad.AdJson;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.ad.listener.AdListener;
import com.sydevan.sdk.ad.listener.InitAdListener;
import com.sydevan.sdk.common.api.ApiService;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.fragment.PowerDescFragment;
import com.sydevan.sdk.common.umeng.UMengInit;
import com.sydevan.sdk.common.utils.ActivityLifecycleManager;
import com.sydevan.sdk.common.utils.MMKVUtils;
import com.sydevan.sdk.common.utils.PowerUtil;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;

/**
 * 开屏业务助手
 */
public class SplashHelper {

    /**
     * Held weakly so that this helper, kept alive by pending network and ad callbacks, does not
     * keep a destroyed activity in memory. getActivity returns null once the activity is gone, and
     * each step then returns quietly.
     */
    private WeakReference<Activity> mActivityRef;
    private ViewProvider mViewProvider;
    /**
     * Set by getAdConfig; jumpActivity calls it when consent was refused (agreePrivacy 2), just
     * before it finishes the activity.
     */
    private DiagreeCallBack callBack;
    /**
     * When equal to "exit", both the last ad close and loginOrGoMainPage end the process instead
     * of opening the main page; null or any other value keeps the normal path.
     */
    private String mReboot;
    /**
     * Number of splash ad closes in the current run, reset to 0 by loadSplashAd and jumpActivity.
     * A value of 1 marks the second ad as the one on display.
     */
    private int mSplashAdShowCount = 0;

    /**
     * With 2, the first close (count 1) shows another ad and the second close (count 2) leaves the
     * splash flow.
     */
    private static final int MAX_SPLASH_AD_SHOW_COUNT = 2;

    /**
     * If the second ad has not reported success within 5000 ms, the timer moves on through
     * jumpActivity.
     */
    private static final int SECOND_AD_TIMEOUT_MS = 5000;

    /**
     * Pending timer for the second ad; it is non-null only while a timer is scheduled and not yet
     * disposed.
     */
    private Disposable mSecondAdTimeoutDisposable;


    public SplashHelper(Activity activity, ViewProvider provider) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mViewProvider = provider;
    }

    public void setReboot(String reboot) {
        this.mReboot = reboot;
    }

    /**
     * Needs the ad switch on, plus either openSplashAd equal to 2 in the ad JSON or consent
     * already given (agreePrivacy 1). Example: ads on, openSplashAd 0 and agreePrivacy 0 give
     * false, so jumpActivity runs instead of the ad.
     */
    private boolean isShowAd() {
        if (VipDialog.isOpenAd()) {
            return AdControl.adJson.getOpenSplashAd() == 2 || SydevanSdk.agreePrivacy == 1;
        }
        return false;
    }

    /**
     * Entry point that stores the refusal callback and requests the check config; every later step
     * runs from the response callback. If the response fails (what not 1), isOpenCheck stays false
     * and the normal ad path runs with the existing configs.
     */
    public void getAdConfig(DiagreeCallBack callBack) {
        this.callBack = callBack;
        ApiService.getCheckConfig(new ApiService.HttpCallBack() {
            @Override
            public void onResult(Message body) {
                boolean isOpenCheck = false;
                if (body.what == 1) {
                    try {
                        JSONObject object = (JSONObject) body.obj;
                        if (object.has("isOpenCheck")) {
                            // Only the exact string "1" turns check mode on.
                            isOpenCheck = object.getString("isOpenCheck").equals("1");
                        }
                        if (object.has("adLoadMode") && SydevanSdk.getAdConfig() != null) {
                            SydevanSdk.getAdConfig().setAdLoadMode(object.getInt("adLoadMode"));
                        }
                        // Replaces the SDK and ad configs. Empty optional fields fall back to the
                        // current values. Fields read with getString must be present; a missing
                        // one throws and skips the rest of the block, so any config not yet set
                        // keeps its old value.
                        if (object.has("config")) {
                            JSONObject jsonObject = object.getJSONObject("config");
                            UMengConfig umEngConfig = new UMengConfig.Builder().appKey(StringUtil.isEmpty(jsonObject.optString("umAppKey")) ? SydevanSdk.getSdkConfig().getUmEngConfig().getAppKey() : jsonObject.optString("umAppKey")).messageSecret(StringUtil.isEmpty(jsonObject.optString("umMessageSecret")) ? SydevanSdk.getSdkConfig().getUmEngConfig().getMessageSecret() : jsonObject.optString("umMessageSecret")).miId(StringUtil.isEmpty(jsonObject.optString("miId")) ? SydevanSdk.getSdkConfig().getUmEngConfig().getMiId() : jsonObject.optString("miId")).miKey(StringUtil.isEmpty(jsonObject.optString("miKey")) ? SydevanSdk.getSdkConfig().getUmEngConfig().getMiKey() : jsonObject.optString("miKey")).meiZuId(StringUtil.isEmpty(jsonObject.optString("meiZuId")) ? SydevanSdk.getSdkConfig().getUmEngConfig().getMeiZuId() : jsonObject.optString("meiZuId")).meiZuKey(StringUtil.isEmpty(jsonObject.optString("meiZuKey")) ? SydevanSdk.getSdkConfig().getUmEngConfig().getMeiZuKey() : jsonObject.optString("meiZuKey")).oppoKey(StringUtil.isEmpty(jsonObject.optString("oppoKey")) ? SydevanSdk.getSdkConfig().getUmEngConfig().getOppoKey() : jsonObject.optString("oppoKey")).oppoSecret(StringUtil.isEmpty(jsonObject.optString("oppoSecret")) ? SydevanSdk.getSdkConfig().getUmEngConfig().getOppoSecret() : jsonObject.optString("oppoSecret")).build();
                            SdkConfig sdkConfig = new SdkConfig.Builder().appId(SydevanSdk.getSdkConfig().getAppId()).appKey(SydevanSdk.getSdkConfig().getAppKey()).baseUrl(SydevanSdk.getSdkConfig().getBaseUrl()).payApi(SydevanSdk.getSdkConfig().getPayApi()).payQuery(SydevanSdk.getSdkConfig().getPayQuery()).wxAppId(jsonObject.getString("wxAppId")).wxAppSecret(jsonObject.getString("wxAppSecret")).wxMchId(jsonObject.getString("wxMchId")).wxMchKey(jsonObject.getString("wxMchKey")).wxKefu(StringUtil.isEmpty(jsonObject.optString("wxKefu")) ? SydevanSdk.getSdkConfig().getWxKefu() : jsonObject.optString("wxKefu")).packageName(SydevanSdk.getSdkConfig().getPackageName()).mainActivityClass(SydevanSdk.getSdkConfig().getMainActivityClass()).umEngConfig(umEngConfig).accountUrl(SydevanSdk.getSdkConfig().getAccountUrl()).privacyUrl(SydevanSdk.getSdkConfig().getPrivacyUrl()).privacyContent(SydevanSdk.getSdkConfig().getPrivacyContent()).build();
                            SydevanSdk.setSdkConfig(sdkConfig);

                            // AD_TYPE_PANGLIN and AD_TYPE_TOPON are kept as given; any other
                            // adType value falls back to AD_TYPE_TOPON.
                            AdConfig adConfig = new AdConfig.Builder().adType(jsonObject.optInt("adType") == AdFactory.AD_TYPE_PANGLIN ? jsonObject.optInt("adType") : (jsonObject.optInt("adType") == AdFactory.AD_TYPE_TOPON ? jsonObject.optInt("adType") : AdFactory.AD_TYPE_TOPON)).appId(StringUtil.isEmpty(jsonObject.optString("adAppId")) ? SydevanSdk.getAdConfig().getAppId() : jsonObject.optString("adAppId")).appKey(jsonObject.getString("adAppKey")).splashAdId(jsonObject.getString("splashAdId")).interstitialAdId_B(jsonObject.getString("interstitialAdId_B")).bannerAdId_300X150(jsonObject.getString("bannerAdId_300X150")).rewardAdId(jsonObject.getString("rewardAdId")).build();
                            SydevanSdk.setAdConfig(adConfig);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                boolean finalIsOpenCheck = isOpenCheck;
                // In normal mode, the OAID lookup, the analytics start and the base config request
                // run on a new thread. initShowSplashAd starts the ad SDK on the calling thread at
                // the same time.
                if (!finalIsOpenCheck) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initUMeng(finalIsOpenCheck, new GetOaidCallBack() {
                                @Override
                                public void getOaidCallBack(String oaid) {
                                    // The OAID, or the "oaid-error" marker, goes with the base
                                    // config request.
                                    ApiService.getBaseConfig(oaid, new ApiService.HttpCallBack() {
                                        @Override
                                        public void onResult(Message body) {
                                            if (body.what == 1) {
                                                try {
                                                    JSONObject object = (JSONObject) body.obj;
                                                    // All three keys are required. If one is missing,
                                                    // the rest of the try block is skipped, but the
                                                    // flags already set are still saved below.
                                                    VipDialog._isOpenRecharge = object.getString("isOpenRecharge").equals("1");
                                                    VipDialog._isOpenAd = object.getString("isOpenAd").equals("1");
                                                    VipDialog._isOpenLogin = object.getString("isSmsLogin").equals("1");
                                                    if (object.has("adJson")) {
                                                        AdControl.adJson = SydevanSdk.getGson().fromJson(object.getString("adJson"), AdJson.class);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Flags are persisted only after a successful
                                                // response; after a failure, the in-memory values
                                                // that were already there drive isShowAd.
                                                MMKVUtils.put("isOpenAd", VipDialog._isOpenAd);
                                                MMKVUtils.put("isOpenRecharge", VipDialog._isOpenRecharge);
                                                MMKVUtils.put("isOpenLogin", VipDialog._isOpenLogin);
                                            }
                                            // Runs even when the request failed, so the splash
                                            // flow still moves on to either the ad or the next
                                            // page.
                                            if (isShowAd()) {
                                                loadSplashAd();
                                            } else {
                                                jumpActivity(false);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }).start();
                    initShowSplashAd(finalIsOpenCheck);
                } else {
                    // In check mode, recharge, ads and login are switched off both in memory and
                    // in storage. jumpActivity(true) then starts analytics only once consent is
                    // given.
                    VipDialog._isOpenRecharge = false;
                    VipDialog._isOpenAd = false;
                    VipDialog._isOpenLogin = false;
                    MMKVUtils.put("isOpenAd", false);
                    MMKVUtils.put("isOpenRecharge", false);
                    MMKVUtils.put("isOpenLogin", false);
                    jumpActivity(true);
                }
            }
        });
    }


    /**
     * Starts the ad SDK with the current ad config and, on success (msg 1), preloads the splash ad
     * and the other ads. It does nothing in check mode, without an activity or without an ad
     * config.
     */
    private void initShowSplashAd(boolean isOpenCheck) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (isOpenCheck) {
            return;
        }
        // 初始化广告SDK，成功后预加载广告
        AdConfig adConfig = SydevanSdk.getAdConfig();
        if (adConfig != null) {
            AdManager.initAdSdk(activity, adConfig, new InitAdListener() {
                @Override
                public void onCallBack(int msg) {
                    if (msg == 1) {
                        AdManager.preloadSplashAd(activity);
                        AdManager.preloadAd(activity);
                    }
                }
            });
        }
    }

    /**
     * Shows the splash ad in the welcome layout after resetting the close count. A failure
     * callback (msg not 1) leaves through jumpActivity. A success while the count is above 0
     * belongs to the second ad and cancels its timeout.
     */
    public void loadSplashAd() {
        Activity activity = getActivity();
        if (activity == null || mViewProvider == null) {
            return;
        }
        mSplashAdShowCount = 0;

        // 展示开屏广告
        AdManager.showSplashAd(activity, mViewProvider.getWelcomeLayout(), new AdListener() {
            @Override
            public void onCallBack(int msg) {
                if (msg != 1) {
                    jumpActivity(false);
                } else {
                    if (mSplashAdShowCount > 0) {
                        cancelSecondAdTimeout();
                    }
                }
            }

            @Override
            public void onClose() {
                // Trace: the first close sets the count to 1, which is below 2, so the same
                // listener shows a second ad and starts its timeout. The second close sets the
                // count to 2 and ends the flow, either exiting the app for "exit" or going through
                // jumpActivity.
                mSplashAdShowCount++;
                Log.d("SplashDebug", "点击了关闭！mSplashAdShowCount=" + mSplashAdShowCount + ",MAX_SPLASH_AD_SHOW_COUNT=" + MAX_SPLASH_AD_SHOW_COUNT);
                if (mSplashAdShowCount < MAX_SPLASH_AD_SHOW_COUNT) {
                    AdManager.showSplashAd(activity, mViewProvider.getWelcomeLayout(), this);
                    Log.d("SplashDebug", "第二次展示广告");
                    // With a maximum of 2, this branch only ever sees a count of 1, so the timeout
                    // guards the second ad.
                    if (mSplashAdShowCount <= 1) {
                        Log.d("SplashDebug", "启动第二次广告超时监听");
                        scheduleSecondAdTimeout(activity);
                    }
                } else {
                    if (!StringUtils.isEmpty(mReboot) && mReboot.equals("exit")) {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        XUtil.exitApp();
                    } else {
                        jumpActivity(false);
                    }
                }
            }
        });
    }


    /**
     * 检查当前Activity是否是开屏页
     */
    private boolean isSplashActivity(Activity activity) {
        // 获取开屏页Activity的类
        Class<?> splashActivity = null;
        // Looks the splash class up by the fixed name <package>.activity.SplashActivity. It uses
        // the configured package name, or the activity's own package when that is empty. If the
        // class cannot be found the answer is true, so loginOrGoMainPage still leaves the page.
        if (!SydevanSdk.getSdkConfig().getPackageName().isEmpty()) {
            try {
                splashActivity = Class.forName(SydevanSdk.getSdkConfig().getPackageName() + ".activity.SplashActivity");
            } catch (ClassNotFoundException e) {
            }
        } else {
            try {
                splashActivity = Class.forName(activity.getPackageName() + ".activity.SplashActivity");
            } catch (Exception e) {
            }
        }

        // 获取不到开屏页Activity，返回true
        if (splashActivity == null) return true;

        // Checks the top activity tracked by ActivityLifecycleManager, not the activity passed in;
        // if another page is on top, the answer is false and no navigation happens.
        if (!splashActivity.isInstance(ActivityLifecycleManager.getTopActivity())) {
            return false;
        }
        return true;
    }

    public interface SplashCallback {
        void onComplete();
    }

    /**
     * 启动第二次广告的5秒超时监听
     *
     * @param activity 当前Activity
     */
    private void scheduleSecondAdTimeout(Activity activity) {
        // 取消可能存在的旧的监听
        cancelSecondAdTimeout();

        // 启动新的5秒超时监听
        mSecondAdTimeoutDisposable = Observable.timer(SECOND_AD_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {

                            // Runs on the main thread because of observeOn. Clearing the field
                            // first means a late success callback from the second ad finds nothing
                            // to cancel.
                            cancelSecondAdTimeout();
                            // 5秒内还没收到广告成功回调，直接调用jumpActivity
                            Log.d("SplashHelper", "第二次开屏广告超时");
                            jumpActivity(false);
                        },
                        throwable -> {

                            // An error in the timer is handled like a timeout, so the splash flow
                            // still moves on.
                            cancelSecondAdTimeout();
                            Log.d("SplashHelper", "第二次开屏广告超时监听错误: " + throwable.getMessage());
                            jumpActivity(false);
                        }
                );
    }

    /**
     * 取消第二次广告超时监听
     */
    private void cancelSecondAdTimeout() {
        // Does nothing when no timer is pending. It is called before scheduling, so at most one
        // timer is pending at a time.
        if (mSecondAdTimeoutDisposable != null && !mSecondAdTimeoutDisposable.isDisposed()) {
            mSecondAdTimeoutDisposable.dispose();
            mSecondAdTimeoutDisposable = null;
        }
    }

    /**
     * Leaves the splash flow after resetting the close count. With ads on, outside check mode and
     * with consent given, it goes straight on and leaves the loading UI as it is. Otherwise it
     * stops the loading UI and routes by agreePrivacy: 1 goes on (in check mode only after
     * starting analytics), 0 shows the consent dialog, and 2 reports the refusal and finishes. Any
     * other value only stops the loading UI.
     */
    private void jumpActivity(boolean isCheck) {
        mSplashAdShowCount = 0;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (VipDialog.isOpenAd() && !isCheck && SydevanSdk.agreePrivacy == 1) {
            loginOrGoMainPage();
        } else {
            stopLoad();
            if (SydevanSdk.agreePrivacy == 1) {
                if (isCheck) {
                    initUMeng(isCheck, new GetOaidCallBack() {
                        @Override
                        public void getOaidCallBack(String oaid) {
                            loginOrGoMainPage();
                        }
                    });
                } else {
                    loginOrGoMainPage();
                }
            } else if (SydevanSdk.agreePrivacy == 0) {
                // 提示阅读协议
                showAgree();
            } else if (SydevanSdk.agreePrivacy == 2) {
                // 不同意协议，通知回调并关闭页面
                if (callBack != null) {
                    callBack.diagree();
                }
                activity.finish();
            }
        }
    }


    private interface GetOaidCallBack {
        void getOaidCallBack(String oaid);
    }


    /**
     * Looks up the device OAID, starts analytics with it and passes it to the callback. On a
     * lookup error the marker "oaid-error" is used in both places, so the callback runs on either
     * outcome.
     */
    private void initUMeng(boolean isCheck, GetOaidCallBack mGetOaidCallBack) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        DeviceID.getOAID(activity.getApplication(), new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                UMengInit.realInit(SydevanSdk.getApplication(), oaid, isCheck);
                mGetOaidCallBack.getOaidCallBack(oaid);
            }

            @Override
            public void onOAIDGetError(Exception e) {
                UMengInit.realInit(SydevanSdk.getApplication(), "oaid-error", isCheck);
                mGetOaidCallBack.getOaidCallBack("oaid-error");
            }
        });
    }

    /**
     * Opens the privacy dialog. Agreeing stores consent in memory and in settings, starts
     * analytics and goes on. Refusing sets agreePrivacy to 2 in memory only; after two nested 300
     * ms delays (600 ms in all), it opens PowerDescFragment in a new activity on the current XPage
     * activity.
     */
    private void showAgree() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        PowerUtil.openPrivacyView(activity, new PowerUtil.PowerListener() {
            @Override
            public void onAgree(AnyLayer anyLayer) {
                SydevanSdk.agreePrivacy = 1;
                SettingUtils.setIsAgreePrivacy(1);
                initUMeng(true, new GetOaidCallBack() {
                    @Override
                    public void getOaidCallBack(String oaid) {
                        loginOrGoMainPage();
                    }
                });
            }

            @Override
            public void onDiagree(AnyLayer anyLayer) {
                SydevanSdk.agreePrivacy = 2;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new PageOption(PowerDescFragment.class)
                                        .setNewActivity(true)
                                        .open(ActivityLifecycleManager.getCurrentXPageActivity());
                            }
                        }, 300);
                    }
                }, 300);
            }
        });
    }


    /**
     * Last step once consent is settled. For "exit" it ends the process. Otherwise it acts only
     * when the splash page is on top: it starts the configured main activity, if there is one, and
     * finishes the splash activity.
     */
    private void loginOrGoMainPage() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!StringUtils.isEmpty(mReboot) && mReboot.equals("exit")) {
            MobclickAgent.onKillProcess(activity.getApplicationContext());
            XUtil.exitApp();
            return;
        }
        // 当前Activity是开屏页时，打开主页并关闭开屏页
        if (isSplashActivity(activity)) {
            Log.d("SplashDebug", "当前在开屏页！！！！");
            Class<?> mainPageClass = SydevanSdk.getSdkConfig() != null ? SydevanSdk.getSdkConfig().getMainActivityClass() : null;
            if (mainPageClass != null) {
                activity.startActivity(new Intent(activity, mainPageClass));
            }
            // Finishes even when no main activity class is configured, so the splash page closes
            // in both cases.
            activity.finish();
        } else {
            Log.d("SplashDebug", "！！！当前不在开屏页！！！！");
        }

    }


    /**
     * Stops and hides the loader; with no provider it does nothing.
     */
    private void stopLoad() {
        if (mViewProvider != null) {
            mViewProvider.stopProgressAnimation();
            mViewProvider.hideLoadingLayout();
        }
    }

    private Activity getActivity() {
        return mActivityRef != null ? mActivityRef.get() : null;
    }

    /**
     * Implemented by the host to learn that privacy consent was refused; it is called just before
     * the splash activity finishes.
     */
    public interface DiagreeCallBack {
        void diagree();
    }

    /**
     * Supplied by the splash activity. The welcome layout is the container the splash ad is drawn
     * into, and the progress and loading calls let jumpActivity clear the loading UI.
     */
    public interface ViewProvider {
        void startProgressAnimation();

        void stopProgressAnimation();

        void hideLoadingLayout();

        ViewGroup getWelcomeLayout();
    }
}
