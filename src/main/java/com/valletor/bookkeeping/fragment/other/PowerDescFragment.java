package com.valletor.bookkeeping.fragment.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydevan.sdk.common.utils.SettingUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.databinding.FragmentPowerDescBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Page(name = "基本功能模式")
public class PowerDescFragment extends BaseFragment<FragmentPowerDescBinding> implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected TitleBar initTitle() {
        return super.initTitle();
    }

    @NonNull
    @Override
    protected FragmentPowerDescBinding viewBindingInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return FragmentPowerDescBinding.inflate(inflater,container,attachToParent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The switch has already changed when this runs, so both dialogs treat cancel as undoing
        // that change.
        if (isChecked){
            DialogLoader.getInstance().showConfirmDialog(getContext(),"开启后，将仅能使用记账功能", "再想想", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener is removed around toggle() so that reverting the switch does
                    // not re-enter this method and open the opposite dialog; it is reattached
                    // right after.
                    binding.sbState.setOnCheckedChangeListener(null);
                    binding.sbState.toggle();
                    binding.sbState.setOnCheckedChangeListener(PowerDescFragment.this);
                    dialog.dismiss();
                    // Cancelling the switch-on also leaves the page, while cancelling the
                    // switch-off below stays on it.
                    popToBack();
                }
            }, "确认开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 2 is the value initViews reads as on.
                    SettingUtils.setIsAgreePrivacy(2);
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
                    // CLEAR_TOP clears activities above the launch activity if it is already in
                    // the task, and the extra carries REBOOT=reboot to that activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("REBOOT","reboot");
                    startActivity(intent);
                }
            });
        }
        else{
            DialogLoader.getInstance().showConfirmDialog(getContext(),"关闭后，需要您授权相关协议", "再想想", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    binding.sbState.setOnCheckedChangeListener(null);
                    binding.sbState.toggle();
                    binding.sbState.setOnCheckedChangeListener(PowerDescFragment.this);
                    dialog.dismiss();
                }
            }, "确认关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 0 differs from 2, so the switch shows off on the next visit.
                    SettingUtils.setIsAgreePrivacy(0);
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("REBOOT","reboot");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void initListeners() {
        binding.sbState.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initViews() {

        // The year and app name are passed, in that order, to the about_copyright format string.
        String curYear = new SimpleDateFormat("yyyy", Locale.CHINA).
                format(new Date());
        String copyright = String.format(getResources().getString(R.string.about_copyright), curYear, getResources().getString(R.string.app_name));
        binding.tvCopyright.setText(copyright);
        // The switch is checked only when the stored value is exactly 2; any other value shows it
        // off.
        binding.sbState.setChecked(SettingUtils.isAgreePrivacy()==2?true:false);
    }

}
