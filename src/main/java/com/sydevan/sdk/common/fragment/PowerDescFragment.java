/*
 * Settings page for a switch that puts the app into a bookkeeping-only mode, stored as the
 * SettingUtils privacy value 2. Each switch change asks for confirmation: confirming writes 2 (on)
 * or 0 (off) and restarts the app process, while cancelling flips the switch back without
 * re-entering the listener. The title bar is dropped when the page is hosted inside the SDK's
 * configured basic activity class.
 */
package com.sydevan.sdk.common.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.R;
import com.sydevan.sdk.common.BaseFragment;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.sydevan.sdk.databinding.FragmentPowerDescBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能描述页面
 */
@Page(name = "基本功能说明")
public class PowerDescFragment extends BaseFragment<FragmentPowerDescBinding> implements CompoundButton.OnCheckedChangeListener {


    @Override
    protected TitleBar initTitle() {
        // Returning null means no TitleBar is built when the host is the configured class or a
        // subclass of it. A missing config class or a detached fragment falls back to the default
        // bar.
        Class basicActivityClass = SydevanSdk.getSdkConfig().getBasicActivityClass();
        if (basicActivityClass != null) {
            FragmentActivity activity = getActivity();
            //只有当前面启动的 activity 和定制化的 基类Activity 不一样的时候，才给 fragment添加 titlebar
            if (activity != null && basicActivityClass.isInstance(activity)) {
                return null;
            }
        }
        return super.initTitle();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        String currentYear = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        binding.tvCopyright.setText(String.format(getResources().getString(R.string.about_copyright), currentYear, getResources().getString(R.string.app_name)));
        // Only value 2 shows the switch on; 0 and 1 both show it off.
        binding.sbState.setChecked(SettingUtils.isAgreePrivacy() == 2);
    }

    @Override
    protected FragmentPowerDescBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentPowerDescBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initListeners() {
        binding.sbState.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //设置开启后只能使用记账功能
            DialogLoader.getInstance().showConfirmDialog(getContext(),
                    "开启后，将仅能使用记账功能", "再想想",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener is detached around toggle so reverting to off does not
                            // call onCheckedChanged again and open the opposite dialog. The page
                            // then closes with the stored mode unchanged.
                            binding.sbState.setOnCheckedChangeListener(null);
                            binding.sbState.toggle();
                            binding.sbState.setOnCheckedChangeListener(PowerDescFragment.this);

                            dialog.dismiss();
                            popToBack();
                        }

                    },
                    "确认开启",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 2 is the value initViews reads as switch on; the restart lets the
                            // app start again under the new mode.
                            SettingUtils.setIsAgreePrivacy(2);
                            restartApp();
                        }
                    });
        } else {
            //设置关闭需要用户授权相关协议
            DialogLoader.getInstance().showConfirmDialog(getContext(),
                    "关闭后，需要您授权相关协议", "再想想",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reverts the switch to on the same way, but stays on the page.
                            binding.sbState.setOnCheckedChangeListener(null);
                            binding.sbState.toggle();
                            binding.sbState.setOnCheckedChangeListener(PowerDescFragment.this);
                            dialog.dismiss();
                        }

                    },
                    "确认关闭",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 0 is not 1, so the login checkbox will start unchecked, with login
                            // disabled, until the protocols are agreed again.
                            SettingUtils.setIsAgreePrivacy(0);
                            restartApp();
                        }
                    });
        }
    }

    private void restartApp() {
        // Relaunches the package's launcher activity in a new task, clearing activities above it,
        // then kills the current process so the relaunched app starts fresh. Without a launch
        // intent, the process is still killed and nothing is relaunched.
        Intent intent = XUtil.getPackageManager().getLaunchIntentForPackage(AppUtils.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
