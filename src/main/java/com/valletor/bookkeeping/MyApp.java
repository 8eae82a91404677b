/*
 * Runs the process-wide setup once, when the app starts. It first stores the single instance for
 * static access. It then starts the utility, UI, key-value storage and LitePal database libraries,
 * followed by the app's DbHelper and the device-id tool. Next it initializes the SDK with settings
 * read from string resources, sets the HTTP base URL from DbConfigHelper, starts the router, and
 * registers the pages that BaseActivity can host. Each step runs in this fixed order on the thread
 * that calls onCreate.
 */
package com.valletor.bookkeeping;

import android.app.Application;

import com.sydevan.sdk.SdkConfig;
import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.UMengConfig;
import com.sydevan.sdk.ad.AdConfig;
import com.sydevan.sdk.common.dao.DbConfigHelper;
import com.sydevan.sdk.common.fragment.LoginFragment;
import com.sydevan.sdk.common.fragment.PowerDescFragment;
import com.sydevan.sdk.common.fragment.RechargeFragment;
import com.sydevan.sdk.common.utils.UniqueDeviceIdTool;
import com.tencent.mmkv.MMKV;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.common.dao.DbHelper;
import com.valletor.bookkeeping.core.BaseActivity;
import com.valletor.bookkeeping.fragment.business.AccountingFragment;
import com.valletor.bookkeeping.fragment.business.BilldetailsFragment;
import com.valletor.bookkeeping.fragment.business.BudgetFragment;
import com.valletor.bookkeeping.fragment.business.BudgetdetailsFragment;
import com.valletor.bookkeeping.fragment.business.CalendarFragment;
import com.valletor.bookkeeping.fragment.business.CategoryFragment;
import com.valletor.bookkeeping.fragment.business.IndexFragment;
import com.valletor.bookkeeping.fragment.business.LedgerFragment;
import com.valletor.bookkeeping.fragment.business.MemberFragment;
import com.valletor.bookkeeping.fragment.business.MineFragment;
import com.valletor.bookkeeping.fragment.business.PersonalFragment;
import com.valletor.bookkeeping.fragment.business.PropertyAddFragment;
import com.valletor.bookkeeping.fragment.business.PropertyFragment;
import com.valletor.bookkeeping.fragment.other.AboutFragment;
import com.valletor.bookkeeping.fragment.other.FeedbackFragment;
import com.valletor.bookkeeping.fragment.other.SettingsFragment;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

import org.litepal.LitePal;

/**
 * 应用入口：初始化各库、本地数据库与SDK
 */
public class MyApp extends Application {

    /**
     * Holds null until onCreate assigns it. getInstance therefore returns null if it is called
     * before the Application is created.
     */
    private static MyApp sInstance;

    public static MyApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any library init, so code run from the calls below that uses getInstance
        // already gets this object.
        sInstance = this;
        XUtil.init(this);
        XUI.init(this);
        MMKV.initialize(this);
        // LitePal is initialized before DbHelper.init on the next line. Keep that order if
        // DbHelper reads the database.
        LitePal.initialize(this);
        DbHelper.init();
        UniqueDeviceIdTool.init();
        // Every id, key, URL and text comes from a string resource, so changing these values only
        // needs a resource change. The package name and MainActivity class are taken from this app
        // itself, and both the analytics and ad settings use their builders' defaults.
        SydevanSdk.init(this, getString(R.string.app_channel),
                new SdkConfig.Builder()
                        .appId(getString(R.string.sdk_app_id))
                        .appKey(getString(R.string.sdk_app_key))
                        .baseUrl(getString(R.string.sdk_base_url))
                        .payApi(getString(R.string.sdk_pay_api))
                        .payQuery(getString(R.string.sdk_pay_query))
                        .packageName(getPackageName())
                        .mainActivityClass(MainActivity.class)
                        .umEngConfig(new UMengConfig.Builder().build())
                        .accountUrl(getString(R.string.sdk_account_url))
                        .privacyUrl(getString(R.string.sdk_privacy_url))
                        .privacyContent(getString(R.string.privacy_content))
                        .build(),
                new AdConfig.Builder().build());
        // Reads the base URL only after the database and SDK setup above have run.
        XHttpSDK.setBaseUrl(DbConfigHelper.getBaseUrl());
        XRouter.init(this);
        // Registers 19 page fragments, all hosted in BaseActivity. StatisticsFragment is not among
        // them; MainActivity places it directly in its pager instead.
        PageConfig.getInstance()
                .registerPages(IndexFragment.class, AccountingFragment.class, MineFragment.class, BilldetailsFragment.class,
                        CalendarFragment.class, BudgetFragment.class, BudgetdetailsFragment.class, CategoryFragment.class,
                        LedgerFragment.class, MemberFragment.class, PersonalFragment.class, PropertyFragment.class,
                        PropertyAddFragment.class, AboutFragment.class, FeedbackFragment.class, SettingsFragment.class,
                        LoginFragment.class, RechargeFragment.class, PowerDescFragment.class)
                .setContainActivityClazz(BaseActivity.class);
    }
}
