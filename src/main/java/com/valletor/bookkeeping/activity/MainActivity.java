/*
 * Hosts the four main tabs in a ViewPager that is linked both ways to a bottom navigation bar.
 * Tapping an item moves the pager, and every page change checks the menu item at the same
 * position. The four fragments are created once and kept as fields, so refreshIndex and
 * onPageSelected can call them directly. Static flags on BaseFragment record which tab's data was
 * changed elsewhere. onPageSelected, also called from onResume, clears the flag for the shown tab
 * and reloads it. At creation the activity may cover itself with a password lock and, when ads are
 * on, starts the banner and the timed ad tasks.
 */
package com.valletor.bookkeeping.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.sydevan.sdk.common.entity.UserInfo;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.sydevan.sdk.ad.AdControl;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.common.dialog.VipBottomSheetDialog;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.core.BaseActivity;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.databinding.DialogLockBinding;
import com.valletor.bookkeeping.databinding.LayoutMainContentBinding;
import com.valletor.bookkeeping.fragment.business.AccountingFragment;
import com.valletor.bookkeeping.fragment.business.IndexFragment;
import com.valletor.bookkeeping.fragment.business.MineFragment;
import com.valletor.bookkeeping.fragment.business.StatisticsFragment;
import com.xuexiang.xui.utils.XToastUtils;

import per.goweii.anylayer.AnyLayer;

/**
 * 主页：底部导航的四个标签页（明细、统计、记账、我的）
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private LayoutMainContentBinding binding;

    private final IndexFragment indexFragment = new IndexFragment();
    private final StatisticsFragment statisticsFragment = new StatisticsFragment();
    private final AccountingFragment accountingFragment = new AccountingFragment();
    private final MineFragment mineFragment = new MineFragment();
    /**
     * The array order is the tab index: 0 index, 1 statistics, 2 accounting, 3 mine. It must match
     * the item order in menu_main_tabs, because pages and menu items are matched only by position.
     */
    private final Fragment[] fragments = {indexFragment, statisticsFragment, accountingFragment, mineFragment};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutMainContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A limit of length minus one, here 3, keeps all four pages alive. Switching tabs then
        // never destroys a fragment's view, which onResume relies on when it checks getView.
        binding.viewPager.setOffscreenPageLimit(fragments.length - 1);
        // With this behavior only the visible page reaches the resumed state; the other pages stay
        // at started.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the field instances, so the references this class calls later are the
                // same fragments the pager shows.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        binding.viewPager.addOnPageChangeListener(this);
        binding.bottomNavigation.inflateMenu(R.menu.menu_main_tabs);
        binding.bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        showPasswordLock();

        // 广告开启时：底部横幅、定时插屏与激励视频
        if (VipDialog.isOpenAd()) {
            // All three ad calls run once per activity creation, and only when VipDialog reports
            // ads as open.
            AdManager.loadBannerAd(this, binding.flBannerAd);
            AdControl.startDelayedInterstitialAdTask();
            AdControl.startDelayedRewardAdTask();
        }
    }

    /**
     * 返回键：弹出退出确认框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never finishes the activity directly; the exit dialog takes
        // over.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VipBottomSheetDialog.showExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置了密码锁时，盖住整个应用，输入正确的密码后才能使用；取消则退出
     */
    private void showPasswordLock() {
        UserInfo userInfo = SettingUtils.getUserInfo();
        // There is no lock when the user info is null or the stored password is null or empty,
        // since TextUtils.isEmpty covers both.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getPasswordLock())) {
            return;
        }
        // The content view only supplies layout params here; the lock view is not attached until
        // AnyLayer shows it.
        DialogLockBinding lockBinding = DialogLockBinding.inflate(getLayoutInflater(), findViewById(android.R.id.content), false);
        // Outside taps and the back key cannot close the layer, so only a correct password or
        // cancel ends it.
        AnyLayer lockLayer = AnyLayer.with(this)
                .contentView(lockBinding.getRoot())
                .backgroundColorRes(R.color.app_color_gray08)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false);
        lockBinding.btnConfirm.setOnClickListener(v -> {
            // The entry must equal the stored password exactly, case included. A wrong entry
            // leaves the layer open and shows a toast.
            if (userInfo.getPasswordLock().equals(lockBinding.etPassword.getText().toString())) {
                lockLayer.dismiss();
            } else {
                XToastUtils.error("密码错误");
            }
        });
        // Cancel finishes MainActivity, so the tabs cannot be used without the password.
        lockBinding.btnCancel.setOnClickListener(v -> finish());
        lockLayer.show();
    }

    /**
     * 切换到指定标签页，0 为明细首页
     */
    public void setCurrent(int index) {
        // Passing false skips the scroll animation. ViewPager still calls onPageSelected whenever
        // the index actually changes.
        binding.viewPager.setCurrentItem(index, false);
    }

    /**
     * 记账完成后回到明细首页并刷新
     *
     * @param date yyyy-MM，为空时取本月
     */
    public void refreshIndex(String date) {
        // The flag is cleared first so that onPageSelected, which setCurrent(0) triggers when
        // another tab is showing, does not run loadData before setDate.
        BaseFragment.isReloadIndexFragment = false;
        setCurrent(0);
        indexFragment.setDate(date);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从账单详情等页面回来时，当前标签页的数据被改动过也要刷新（首次显示时页面还没建好）
        if (fragments[binding.viewPager.getCurrentItem()].getView() != null) {
            onPageSelected(binding.viewPager.getCurrentItem());
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The tapped item's menu position is used as the page index. Items are compared by
        // identity, so at most one position matches.
        for (int i = 0; i < binding.bottomNavigation.getMenu().size(); i++) {
            if (binding.bottomNavigation.getMenu().getItem(i) == item) {
                binding.viewPager.setCurrentItem(i, false);
            }
        }
        // 点击标签页的插屏广告（广告关闭时不显示）
        AdControl.showTabInterstitialAd();
        // Returning true lets the bar show the tapped item as selected.
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bar in step with swipes and setCurrent calls. getItem(position) assumes the
        // menu has at least as many items as there are pages.
        binding.bottomNavigation.getMenu().getItem(position).setChecked(true);
        // 其他页面改动了数据时，切换到对应标签页再刷新
        if (fragments[position] == indexFragment && BaseFragment.isReloadIndexFragment) {
            BaseFragment.isReloadIndexFragment = false;
            indexFragment.loadData();
        } else if (fragments[position] == statisticsFragment && BaseFragment.isReloadStatisticsFragment) {
            BaseFragment.isReloadStatisticsFragment = false;
            statisticsFragment.loadData();
        } else if (fragments[position] == accountingFragment && BaseFragment.isReloadAccountingFragment) {
            BaseFragment.isReloadAccountingFragment = false;
            accountingFragment.updateUI();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
