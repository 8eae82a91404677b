/*
 * Shows the signed-in user's nickname, id and mobile number, and lets the user bind a mobile
 * number, change the nickname, read how to close the account, or sign out. Every read and write
 * goes through the static DbHelper.userInfo, which initViews reloads from SettingUtils; with no
 * user, or one not marked logged in, the page shows a toast and pops back. Both edit dialogs set
 * the new value on that shared object first, show a loading mask and call ApiService.loginByCode.
 * On the UI thread they then either update the view when ret is 1 or put the old value back.
 * Signing out clears the login mark, stores the user while holding ApiService.lockuser, and leaves
 * the page.
 */
package com.valletor.bookkeeping.fragment.business;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sydevan.sdk.common.api.ApiService;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dao.MemberInfo;
import com.sydevan.sdk.common.dialog.LoadingDialogMask;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xutil.XUtil;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.databinding.FragmentPersonalBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import per.goweii.anylayer.AnyLayer;

@Page
public class PersonalFragment extends BaseFragment<FragmentPersonalBinding> implements View.OnClickListener {


    /**
     * Supplies the generated binding that initViews, the listeners and both dialog callbacks read
     * through the binding field.
     */
    @Override
    protected FragmentPersonalBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentPersonalBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * No title bar is built; the layout's own back arrow, iv_back, pops the page instead.
     */
    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        // Refreshes the static user from stored settings before anything is shown; the dialogs and
        // the sign-out step all read this same object.
        DbHelper.userInfo = SettingUtils.getUserInfo();
        // A missing user and a user whose login flag is false take the same exit: a toast and
        // popToBack, with no fields filled.
        if (DbHelper.userInfo == null) {
            XToastUtils.info("请先登录");
            popToBack();
        } else if (!DbHelper.userInfo.getIsLogin()) {
            XToastUtils.info("请先登录");
            popToBack();
        } else {
            binding.tvNickname.setText(DbHelper.userInfo.getNickName());
            binding.tvId.setText(DbHelper.userInfo.getUserId());
            binding.tvMobile.setText(DbHelper.userInfo.getMobile());
            // A number counts as bound only if it is non-null and not empty by StringUtil.isEmpty;
            // it is then shown as plain black text and ll_auto_move is hidden.
            if (DbHelper.userInfo.getMobile() != null && !StringUtil.isEmpty(DbHelper.userInfo.getMobile())) {
                binding.tvMobile.setBackground(null);
                binding.tvMobile.setTextColor(Color.parseColor("#000000"));
                binding.llAutoMove.setVisibility(View.GONE);
            } else {
                // With no number, the mobile field becomes a pink 绑定 button, and ll_auto_move
                // keeps its layout visibility.
                binding.tvMobile.setText("绑定");
                binding.tvMobile.setBackgroundResource(R.drawable.round_corner_pink);
                binding.tvMobile.setTextColor(Color.parseColor("#E91E63"));
                binding.tvVisitorMarquee.setSingleLine(); // 必须设置，否则还是不会滚动
                binding.tvVisitorMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE); // 设置滚动的方式
                binding.tvVisitorMarquee.setTypeface(XUI.getDefaultTypeface()); // 设置字体
            }
        }
    }

    @Override
    protected void initListeners() {
        // The mobile row gets a listener only when VipDialog.isOpenLogin() is false; otherwise
        // tapping it does nothing and the bind dialog cannot open.
        if (!VipDialog.isOpenLogin()) {
            binding.llMoblie.setOnClickListener(this);
        }
        binding.llNickname.setOnClickListener(this);
        binding.tvQuit.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; both edit rows reuse dialog_budget and relabel its title, hint
        // and et_number field for their task.
        switch (v.getId()) {
            case R.id.iv_back:
                popToBack();
                break;
            case R.id.ll_moblie: {
                AnyLayer.with(getContext())
                        .contentView(R.layout.dialog_budget)//对话框布局
                        .backgroundColorRes(R.color.app_color_gray08)
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)//点击外部可取消
                        .cancelableOnClickKeyBack(true)
                        .bindData(new AnyLayer.IDataBinder() {
                            @Override
                            public void bind(AnyLayer anyLayer) {
                                ((TextView) anyLayer.getView(R.id.tv_title)).setText("绑定手机号");
                                EditText editText = anyLayer.getView(R.id.et_number);
                                editText.setHint("请输入手机号");
                                // Prefills the current mobile, or an empty string when no user is
                                // loaded.
                                if (DbHelper.userInfo != null) {
                                    editText.setText(DbHelper.userInfo.getMobile());
                                } else {
                                    editText.setText("");
                                }
                            }
                        }).onClick(new AnyLayer.OnLayerClickListener() {
//监听对话框的点击事件
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        EditText mobileEdit = anyLayer.getView(R.id.et_number);
                        // The input is trimmed, and an empty value just closes the dialog without
                        // touching the user or calling the server.
                        String mobile = mobileEdit.getText().toString().trim();
                        if (mobile.isEmpty()) {
                            anyLayer.dismiss();
                            return;
                        }
                        // The whole trimmed string must match the pattern in
                        // R.string.regex_phone_number, since matches() is used rather than find();
                        // on a mismatch the dialog stays open with a format error.
                        Pattern p = Pattern.compile(getString(R.string.regex_phone_number));
                        Matcher m = p.matcher(mobile);
                        if (m.matches()) {
                            // Handles the static user being null when confirm is pressed: the
                            // dialog closes and the page is left.
                            if (DbHelper.userInfo == null) {
                                ApiService.toastError("请先登录！");
                                anyLayer.dismiss();
                                popToBack();
                                return;
                            }
                            // The new mobile is written into the shared user object before the
                            // request is sent, since the request reads it; a failed request puts
                            // the old one back.
                            String oldMobile = DbHelper.userInfo.getMobile();
                            DbHelper.userInfo.setMobile(mobile);
                            // The mask has an empty message; the callback dismisses it on both
                            // outcomes.
                            LoadingDialogMask.show(getContext(), "");
                            ApiService.loginByCode("", null, new ApiService.HttpUserCallback() {
                                @Override
                                public void onCallback(int ret, MemberInfo info) {
                                    // Nothing here assumes which thread the callback runs on, so
                                    // all view and dialog work is posted to the UI thread.
                                    XUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialogMask.dismiss();
                                            // Only ret 1 counts as success: the dialog closes and
                                            // the field takes the plain black style that initViews
                                            // gives a bound number. Any other ret keeps the dialog
                                            // open for another try.
                                            if (ret == 1) {
                                                anyLayer.dismiss();
                                                XToastUtils.success("绑定成功");
                                                binding.tvMobile.setText(mobile);
                                                binding.tvMobile.setBackground(null);
                                                binding.tvMobile.setTextColor(Color.parseColor("#000000"));
                                            } else {
                                                DbHelper.userInfo.setMobile(oldMobile);
                                                ApiService.toastError("绑定失败请重试！");
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            XToastUtils.error("手机号格式不正确");
                        }
                    }
                }, R.id.btn_confirm)
                        .onClickToDismiss(R.id.img_close)
                        .show();
                break;
            }
            case R.id.ll_nickname: {
                AnyLayer.with(getContext())
                        .contentView(R.layout.dialog_budget)//对话框布局
                        .backgroundColorRes(R.color.app_color_gray08)
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(true)//点击外部可取消
                        .cancelableOnClickKeyBack(true)
                        .bindData(new AnyLayer.IDataBinder() {
                            @Override
                            public void bind(AnyLayer anyLayer) {
                                ((TextView) anyLayer.getView(R.id.tv_title)).setText("修改昵称");
                                EditText editText = anyLayer.getView(R.id.et_number);
                                // Sets et_number to plain text input for the nickname; the mobile
                                // dialog leaves the layout's own input type.
                                editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                                editText.setHint("请输入昵称");
                                if (DbHelper.userInfo != null) {
                                    editText.setText(DbHelper.userInfo.getNickName());
                                } else {
                                    editText.setText("");
                                }
                            }
                        }).onClick(new AnyLayer.OnLayerClickListener() {
//监听对话框的点击事件
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        EditText nameEdit = anyLayer.getView(R.id.et_number);
                        // The nickname is not trimmed and no format check applies, so the field
                        // text is sent exactly as typed.
                        String nickName = nameEdit.getText().toString();
                        if (DbHelper.userInfo == null) {
                            ApiService.toastError("请先登录！");
                            anyLayer.dismiss();
                            popToBack();
                            return;
                        }
                        // As with the mobile, the local nickname changes before the server
                        // confirms, and a failed request puts the old one back.
                        String oldNickName = DbHelper.userInfo.getNickName();
                        DbHelper.userInfo.setNickName(nickName);
                        LoadingDialogMask.show(getContext(), "");
                        ApiService.loginByCode("", null, new ApiService.HttpUserCallback() {
                            @Override
                            public void onCallback(int ret, MemberInfo info) {
                                XUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialogMask.dismiss();
                                        // A successful rename also sets isReloadMineFragment,
                                        // which the mobile branch does not do.
                                        if (ret == 1) {
                                            anyLayer.dismiss();
                                            XToastUtils.success("设置成功");
                                            binding.tvNickname.setText(nickName);
                                            isReloadMineFragment = true;
                                        } else {
                                            DbHelper.userInfo.setNickName(oldNickName);
                                            ApiService.toastError("操作失败请重试！");
                                        }
                                    }
                                });
                            }
                        });
                    }
                }, R.id.btn_confirm)
                        .onClickToDismiss(R.id.img_close)
                        .show();
                break;
            }
            case R.id.tv_logout:
                // Only shows a tip dialog with the contact text; no account state changes here.
                DialogLoader.getInstance().showTipDialog(getContext(), "提示", "注销账号请联系客服微信：demo_service", "确定");
                break;
            case R.id.tv_quit:
                // Marks the shared user as logged out and persists it while holding
                // ApiService.lockuser, so the write is serialized with any other code that
                // synchronizes on that lock.
                DbHelper.userInfo.setIsLogin(false);
                synchronized (ApiService.lockuser) {
                    SettingUtils.setUserInfo(DbHelper.userInfo);
                }
                // Sets isReloadMineFragment before popToBack, as the nickname success path does.
                isReloadMineFragment = true;
                popToBack();
                break;
            default:
                break;
        }
    }

}
