/*
 * Shows the loading indicator, then hands start-up to SplashHelper. This activity is passed to the
 * helper both as the view provider and as the callback for a declined privacy agreement. Through
 * the provider methods the helper can toggle the progress bar, hide the loading layout and get the
 * container for the welcome content.
 */
package com.valletor.bookkeeping.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.sydevan.sdk.SplashHelper;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.core.BaseActivity;
import com.valletor.bookkeeping.fragment.business.AccountingFragment;
import com.xuexiang.xpage.core.PageOption;

/**
 * 启动页：由 SplashHelper 完成配置请求、隐私协议、开屏广告，再进入主页
 */
public class SplashActivity extends BaseActivity implements SplashHelper.ViewProvider, SplashHelper.DiagreeCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startProgressAnimation();
        SplashHelper splashHelper = new SplashHelper(this, this);
        // The REBOOT extra is null when the activity was started without it; the helper receives
        // that value as is.
        splashHelper.setReboot(getIntent().getStringExtra("REBOOT"));
        splashHelper.getAdConfig(this);
    }

    /**
     * 不同意隐私协议：进入仅记账的基本模式
     */
    @Override
    public void diagree() {
        // The page opens in a new activity. That activity is the BaseActivity container registered
        // in MyApp.
        new PageOption(AccountingFragment.class)
                .setNewActivity(true)
                .open(this);
    }

    @Override
    public void startProgressAnimation() {
        findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void stopProgressAnimation() {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingLayout() {
        findViewById(R.id.ll_loading).setVisibility(View.GONE);
    }

    @Override
    public ViewGroup getWelcomeLayout() {
        return findViewById(R.id.fl_welcome);
    }
}
