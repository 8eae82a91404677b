/*
 * Phone-number login screen. The user first asks for an SMS verification code, then submits the
 * phone number and code. Both calls go to the backend through ApiService as maps carrying isApp,
 * url, method and, for login, a data body. A privacy checkbox, whose state is persisted through
 * SettingUtils, enables or disables the login button. On a successful login the shared
 * DbHelper.userInfo is filled in, marked logged in and persisted, and the page is popped.
 */
package com.sydevan.sdk.common.fragment;

import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.R;
import com.sydevan.sdk.common.BaseFragment;
import com.sydevan.sdk.common.api.ApiService;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.sydevan.sdk.common.entity.UserInfo;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.sydevan.sdk.common.utils.UniqueDeviceIdTool;
import com.valletor.bookkeeping.utils.Utils;
import com.sydevan.sdk.databinding.FragmentLoginBinding;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.ThemeUtils;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
@Page
public class LoginFragment extends BaseFragment<FragmentLoginBinding> {

    private View mJumpView;
    /**
     * Disables the get-code button for 60 seconds once a code has been sent; created in initViews
     * and recycled in onDestroyView.
     */
    private CountDownButtonHelper mCountDownHelper;

    @Override
    protected FragmentLoginBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentLoginBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitle() {
        // Immersive, transparent and untitled so the bar sits over the login layout, keeping a
        // close icon on the left tinted with the main theme color.
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("");

        titleBar.setLeftImageDrawable(DrawableUtils.setTint(ResUtils.getVectorDrawable(getContext(), R.drawable.ic_login_close), ThemeUtils.getMainThemeColor(getContext())));
        titleBar.setActionTextColor(ThemeUtils.resolveColor(getContext(), R.attr.colorAccent));
        return titleBar;
    }


    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBarStyle(this.getActivity(), false, 0);
        mCountDownHelper = new CountDownButtonHelper(binding.btnGetVerifyCode, 60);
        // Only the stored value 1 counts as agreed; any other value, such as 0 or 2 written by the
        // feature settings page, starts with the box unchecked and login disabled.
        boolean isAgreePrivacy = SettingUtils.isAgreePrivacy() == 1;
        binding.cbProtocol.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            // Any toggle, checked or unchecked, stores 1; the login button then follows the new
            // checked state.
            SettingUtils.setIsAgreePrivacy(1);
            refreshButton(isChecked);
        }));
        ViewUtils.setChecked(binding.cbProtocol, isAgreePrivacy);
        // Called directly so the login button matches the stored agreement as soon as the screen
        // opens.
        refreshButton(isAgreePrivacy);
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListeners() {
        binding.btnGetVerifyCode.setOnClickListener(this::onViewClicked);
        binding.btnLogin.setOnClickListener(this::onViewClicked);
        binding.tvUserProtocol.setOnClickListener(this::onViewClicked);
        binding.tvPrivacyProtocol.setOnClickListener(this::onViewClicked);
    }

    @SingleClick
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_get_verify_code) {
            //验证手机号码
            if (binding.etPhoneNumber.validate()) {
                getVerifyCode(binding.etPhoneNumber.getEditValue());
            }
        } else if (viewId == R.id.btn_login) {
            if (!binding.cbProtocol.isChecked()) {
                XToastUtils.toast("您还未同意相关协议");
                return;
            }
            //登录
            if (binding.etPhoneNumber.validate() && binding.etVerifyCode.validate()) {
                loginByVerifyCode(binding.etPhoneNumber.getEditValue(), binding.etVerifyCode.getEditValue());
            }
        } else if (viewId == R.id.tv_user_protocol) {
            Utils.openWebPage(getContext(), SydevanSdk.getSdkConfig().getAccountUrl());
        } else if (viewId == R.id.tv_privacy_protocol) {
            Utils.openWebPage(getContext(), SydevanSdk.getSdkConfig().getPrivacyUrl());
        }
    }

    private void refreshButton(boolean isChecked) {
        ViewUtils.setEnabled(binding.btnLogin, isChecked);
    }

    /**
     * 请求验证码
     *
     * @param phoneNumber 手机号
     */
    private void getVerifyCode(String phoneNumber) {
        // Sent as a GET with the number in the query string, and the loading dialog is dismissed
        // on either outcome. msg.what == 1 means success and starts the 60-second countdown; any
        // other value shows an error toast and leaves the button usable.
        LoadingDialog.show(this.getContext(), "");
        Map<String, Object> objectMap = new HashMap<String, Object>();
        objectMap.put("isApp", true);
        objectMap.put("url", "/api/user/sendAppVerifyCode?mobile=" + phoneNumber);
        objectMap.put("method", "get");
        ApiService.request(objectMap, new ApiService.HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                LoadingDialog.dismiss();
                if (msg.what == 1) {
                    mCountDownHelper.start();
                    XToastUtils.toast("验证码已发送请查收");
                } else {
                    XToastUtils.error("发送验证码失败，请重试");
                }
            }
        });
    }

    /**
     * 根据手机验证码登录
     *
     * @param phoneNumber 手机号
     * @param verifyCode  验证码
     */
    private void loginByVerifyCode(String phoneNumber, String verifyCode) {
        // The POST body carries mobile, verifyCode and the device-derived
        // UniqueDeviceIdTool.UserId as userCode.
        LoadingDialog.show(this.getContext(), "");
        Map<String, Object> objectMap = new HashMap<String, Object>();
        objectMap.put("isApp", true);
        objectMap.put("url", "/api/user/loginByMobile");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phoneNumber);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("userCode", UniqueDeviceIdTool.UserId);
            objectMap.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        objectMap.put("method", "post");
        ApiService.request(objectMap, new ApiService.HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                LoadingDialog.dismiss();
                if (msg.what == 1) {
                    // Starts from the persisted user info. If there is none, DbHelper.setUserInfo
                    // builds a record from the device id; otherwise the stored record is updated
                    // in place with the id, nickname and mobile.
                    DbHelper.userInfo = SettingUtils.getUserInfo();
                    if (DbHelper.userInfo == null) {
                        DbHelper.setUserInfo(UniqueDeviceIdTool.UserId);
                    } else {
                        DbHelper.userInfo.setUserId(UniqueDeviceIdTool.UserId);
                        // The nickname is 用户 plus the last four characters of the id; for example,
                        // id abcd123456 gives 用户3456.
                        DbHelper.userInfo.setNickName("用户" + UniqueDeviceIdTool.UserId.substring(UniqueDeviceIdTool.UserId.length() - 4));
                        DbHelper.userInfo.setMobile(phoneNumber);
                        DbHelper.userInfo.setIsLogin(true);
                    }
                    onLoginSuccess(DbHelper.userInfo);
                } else {
                    // On failure, msg.obj is shown as the error text.
                    XToastUtils.error(String.valueOf(msg.obj));
                }
            }
        });
    }

    /**
     * 登录成功的处理
     */
    private void onLoginSuccess(UserInfo userInfo) {
        // Marks the mine page for reload and sets the shared user as logged in, which also covers
        // the setUserInfo branch. It persists the user while holding ApiService.lockuser, so the
        // write is serialized with other code locking on that object, then returns to the previous
        // page.
        isReloadMineFragment = true;
        DbHelper.userInfo = userInfo;
        DbHelper.userInfo.setIsLogin(true);
        synchronized (ApiService.lockuser) {
            SettingUtils.setUserInfo(DbHelper.userInfo);
        }
        XToastUtils.success("登录成功！");
        popToBack();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initViews ran; recycle releases the
        // countdown.
        if (mCountDownHelper != null) {
            mCountDownHelper.recycle();
        }
        super.onDestroyView();
    }

}
