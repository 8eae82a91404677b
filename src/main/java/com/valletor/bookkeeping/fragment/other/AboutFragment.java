/*
 * Shows the about screen: the version label is filled from the stored configuration, and taps on
 * the privacy label, the user-agreement label and the back icon all reach this fragment's single
 * onClick. The two labels open web pages whose URLs come from the SDK configuration, and the back
 * icon closes the page.
 */
package com.valletor.bookkeeping.fragment.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.common.dao.DbConfigHelper;
import com.valletor.bookkeeping.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.databinding.FragmentAboutBinding;

@Page(name = "关于")
public class AboutFragment extends BaseFragment<FragmentAboutBinding> implements View.OnClickListener {

    @Override
    protected FragmentAboutBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAboutBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitle() {
        // No title bar is supplied here; the layout's own back icon, wired in initListeners,
        // closes the page instead.
        return null;
    }

    @Override
    protected void initViews() {
        // The stored version is prefixed with "V", so a version of 1.2 is shown as V1.2 after the
        // label text.
        binding.tvAppVersion.setText("版本号：V"+ DbConfigHelper.getVersion());
    }

    @Override
    protected void initListeners() {
        binding.tvPrivacy.setOnClickListener(this);
        binding.tvUserAgreement.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
         // Dispatches on the view id; any other view that reaches this listener is ignored.
         if(v.getId() == R.id.tv_privacy){
             Utils.openWebPage(getContext(), SydevanSdk.getSdkConfig().getPrivacyUrl());
        }else if(v.getId() == R.id.tv_user_agreement){
             // The user-agreement label opens the account URL from the SDK configuration.
             Utils.openWebPage(getContext(), SydevanSdk.getSdkConfig().getAccountUrl());
         }else if(v.getId() == R.id.iv_back) {
             popToBack();
         }
    }
}
