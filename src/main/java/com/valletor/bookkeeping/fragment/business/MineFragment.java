/*
 * Runs the "mine" tab: a menu of entries that open other pages, a login entry, a password-lock
 * dialog and a username header. Several entries go through VipDialog.show and only continue when
 * its callback reports 1. refreshPage runs on every resume but does its work only on the first
 * successful load, when BaseFragment.isReloadMineFragment is set, or when the username is empty.
 * It loads the stored user into the shared DbHelper.userInfo, shows the login prompt or the
 * nickname, and refreshes the nickname through a code login. The login prompt text written there
 * is also what onClick checks to decide whether the user is logged out.
 */
package com.valletor.bookkeeping.fragment.business;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sydevan.sdk.ad.listener.RewardAdListener;
import com.sydevan.sdk.common.api.ApiService;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dao.MemberInfo;
import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.entity.UserInfo;
import com.sydevan.sdk.common.fragment.LoginFragment;
import com.sydevan.sdk.common.fragment.RechargeFragment;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.sydevan.sdk.common.utils.UniqueDeviceIdTool;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xutil.XUtil;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.databinding.FragmentMineBinding;
import com.valletor.bookkeeping.fragment.other.AboutFragment;
import com.valletor.bookkeeping.fragment.other.FeedbackFragment;

import per.goweii.anylayer.AnyLayer;

/**
 * @Description : 我的页面
 */
@Page(anim = CoreAnim.none)
public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    /**
     * The user the password lock is saved on: the current user (DbHelper.userInfo) when there is
     * one, so its other fields are kept; otherwise a new one holding only the lock.
     */
    private UserInfo userInfo;

    /**
     * Supplies the generated view binding that the base class keeps as binding.
     */
    @Override
    protected FragmentMineBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentMineBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initViews() {
        // Marquee scrolling needs the text on a single line, so setSingleLine comes before the
        // MARQUEE ellipsize.
        binding.tvVisitorMarquee.setSingleLine();
        binding.tvVisitorMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.tvVisitorMarquee.setTypeface(XUI.getDefaultTypeface());
    }

    /**
     * Every view registered here is routed to the one onClick switch; a view added here also needs
     * a case there, or its click does nothing.
     */
    @Override
    protected void initListeners() {
        binding.tvJoinVip.setOnClickListener(this);
        binding.layoutAbout.setOnClickListener(this);
        binding.llCategory.setOnClickListener(this);
        binding.layoutMyAccount.setOnClickListener(this);
        binding.llCalendar.setOnClickListener(this);
        binding.llBudget.setOnClickListener(this);
        binding.llPersonal.setOnClickListener(this);
        binding.llPasswordlock.setOnClickListener(this);
        binding.tvVisitorMarquee.setOnClickListener(this);
        binding.llService.setOnClickListener(this);
        binding.llFeedback.setOnClickListener(this);
        binding.llProperty.setOnClickListener(this);
        binding.llMyaccount.setOnClickListener(this);
        binding.llMyvip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_about:
                openNewPage(AboutFragment.class);
                break;
            // Instead of opening a page, this casts the host to MainActivity and switches it to
            // index 0.
            case R.id.layout_my_account:
                ((MainActivity)getActivity()).setCurrent(0);
                break;
            case R.id.ll_calendar:
                openNewPage(CalendarFragment.class);
                break;
            case R.id.ll_budget:
                // The budget page opens only when the VipDialog callback reports 1; any other
                // value leaves the user on this page. Category, password lock and property use the
                // same gate.
                VipDialog.show(this, false,new RewardAdListener() {
                    @Override
                    public void onCallBack(int i) {
                        if(i==1){
                            openNewPage(BudgetFragment.class);
                        }
                    }
                });
                break;
            case R.id.ll_category:
                VipDialog.show(this, false,new RewardAdListener() {
                    @Override
                    public void onCallBack(int i) {
                        if(i==1){
                            openNewPage(CategoryFragment.class);
                        }
                    }
                });
                break;
            case R.id.ll_personal:
                // The login prompt text is set by refreshPage when there is no logged-in user, so
                // this string comparison stands in for a logged-out check; both places must use
                // the same text.
                if (binding.tvUsername.getText().equals("点击立即登录")) {
                    if(VipDialog.isOpenLogin()){
                        openNewPage(LoginFragment.class);
                    }else{
                        // With the login page disabled, a code login of the device user (made here
                        // when none exists yet) runs instead, and on success the name is updated
                        // on the UI thread because the callback may arrive on another thread.
                        if (DbHelper.userInfo == null) DbHelper.setUserInfo(UniqueDeviceIdTool.UserId);
                        ApiService.loginByCode("", getContext(), new ApiService.HttpUserCallback() {
                            @Override
                            public void onCallback(int code, MemberInfo membersInfo) {
                                XUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only code 1 updates the shown name, while the loading
                                        // dialog is dismissed for any result.
                                        if (code == 1) binding.tvUsername.setText(DbHelper.userInfo.getNickName());
                                        LoadingDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                }else{
                    // A name other than the prompt means a logged-in user, who is taken to the
                    // personal page.
                    openNewPage(PersonalFragment.class);
                }
                break;
            case R.id.ll_myvip:
                openNewPage(MemberFragment.class);
                break;
            case R.id.ll_passwordlock:
                VipDialog.show(this, false,new RewardAdListener() {
                    @Override
                    public void onCallBack(int i) {
                        if(i==1){
                            // The dialog reuses the budget layout, with its title and input
                            // changed in bind for the lock.
                            AnyLayer.with(getContext())
                                    .contentView(R.layout.dialog_budget)
                                    .backgroundColorRes(R.color.app_color_gray08)
                                    .gravity(Gravity.CENTER)
                                    .cancelableOnTouchOutside(true)
                                    .cancelableOnClickKeyBack(true)
                                    .bindData(new AnyLayer.IDataBinder() {
                                        @Override
                                        public void bind(AnyLayer anyLayer) {
                                            TextView textView = anyLayer.getView(R.id.tv_title);
                                            textView.setText("设置密码锁");
                                            EditText editText = anyLayer.getView(R.id.et_number);
                                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                                            editText.setHint("请输入要设置的密码，长度6个字符");
                                            // The length filter caps typing at 6 characters, so
                                            // the length check on confirm only catches shorter
                                            // input.
                                            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                                        }
                                    })
                                    .onClick(new AnyLayer.OnLayerClickListener() {
                                        @Override
                                        public void onClick(AnyLayer anyLayer, View v) {
                                            EditText editText = anyLayer.getView(R.id.et_number);
                                            // Trimming can shorten accepted input: " abcde"
                                            // becomes "abcde", length 5, which shows the error and
                                            // keeps the dialog open. Empty input closes the dialog
                                            // without saving.
                                            String lockStr = editText.getText().toString().trim();
                                            if (lockStr.isEmpty()) {
                                                anyLayer.dismiss();
                                                return;
                                            }
                                            if (lockStr.length() != 6) {
                                                XToastUtils.error("密码长度为6个字符");
                                                return;
                                            } else {
                                                if (DbHelper.userInfo != null) userInfo = DbHelper.userInfo;
                                                if (userInfo == null) {
                                                    userInfo = new UserInfo();
                                                }
                                                userInfo.setPasswordLock(lockStr);
                                                // Saving holds the ApiService.lockuser monitor, so
                                                // it cannot run at the same time as any other block
                                                // synchronized on that object.
                                                synchronized (ApiService.lockuser) {
                                                    SettingUtils.setUserInfo(userInfo);
                                                }
                                                // The dialog closes and success is shown only after
                                                // the lock has been saved.
                                                anyLayer.dismiss();
                                                XToastUtils.success("设置成功");
                                            }
                                        }
                                    }, R.id.btn_confirm)
                                    .onClickToDismiss(R.id.img_close)
                                    .show();
                        }
                    }
                });
                break;
            case R.id.tv_visitor_marquee:
                // The marquee opens the personal page directly, with no logged-in check.
                openNewPage(PersonalFragment.class);
                break;
            case R.id.ll_property:
                VipDialog.show(this, false,new RewardAdListener() {
                    @Override
                    public void onCallBack(int i) {
                        if(i==1){
                            openNewPage(PropertyFragment.class);
                        }
                    }
                });
                break;
            case R.id.ll_service:
                // A plain tip dialog with a single confirm button; nothing happens after it
                // closes.
                DialogLoader.getInstance().showTipDialog(getContext(),
                        "提示",
                        "请联系客服微信：support_demo",
                        "确定");
                break;
            case R.id.ll_feedback:
                openNewPage(FeedbackFragment.class);
                break;
            case R.id.ll_myaccount:
                openNewPage(LedgerFragment.class);
                break;
            case R.id.tv_join_vip:
                // Opens the recharge page without the VipDialog gate used by the other paid
                // entries.
                openNewPage(RechargeFragment.class);
                break;
        }
    }

    public void refreshPage() {
        // Returns early only when all three hold: not the first load, no reload requested, and a
        // name already shown. Example: a later resume with a nickname on screen and the flag false
        // does nothing.
        if (!isFirstLoad && !BaseFragment.isReloadMineFragment && !StringUtil.isEmpty(binding.tvUsername.getText().toString())) {
            return;
        }
        // Without a device user id nothing is changed and isFirstLoad stays true, so the next
        // resume tries again.
        if (!StringUtil.isEmpty(UniqueDeviceIdTool.UserId)) {
            isFirstLoad = false;
            // Clearing the flag means one reload is done per request.
            if (BaseFragment.isReloadMineFragment) {
                BaseFragment.isReloadMineFragment = false;
            }
            // The recharge row is shown only while recharge is open.
            if (VipDialog.isOpenRecharge()) {
                ((FragmentMineBinding)binding).llRecharge.setVisibility(View.VISIBLE);
            } else {
                ((FragmentMineBinding)binding).llRecharge.setVisibility(View.GONE);
            }


            // The stored user is read only when none is in memory yet, so a user already set by
            // login is kept.
            if (DbHelper.userInfo == null) DbHelper.userInfo = SettingUtils.getUserInfo();
            // A missing user and a user that is not logged in both get the prompt text that the
            // personal entry checks.
            if (DbHelper.userInfo == null) {
                binding.tvUsername.setText("点击立即登录");
            } else if (!DbHelper.userInfo.getIsLogin()) {
                binding.tvUsername.setText("点击立即登录");
            } else {
                // The cached nickname is shown at once; the code login then sets it again on the
                // UI thread, whatever code it returns.
                binding.tvUsername.setText(DbHelper.userInfo.getNickName());
                ApiService.loginByCode("", getContext(), new ApiService.HttpUserCallback() {
                    @Override
                    public void onCallback(int code, MemberInfo membersInfo) {
                        XUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.tvUsername.setText(DbHelper.userInfo.getNickName());
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPage();
    }

    /**
     * Returning null means no title bar is built for this tab.
     */
    @Override
    protected TitleBar initTitle() {
        return null;
    }
}
