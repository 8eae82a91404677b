/*
 * Shows the user's membership level and expiry date on a page with its own back button. When
 * recharge is off, the level comes only from the locally stored user: a guest if there is none or
 * it is not logged in, otherwise a free member with no expiry. When recharge is on, it shows a
 * loading dialog, runs a code login, and maps the returned vip type to a level label and expiry
 * text. For vip types other than 1, 2, 3 and 9, it falls back to a free-vip type and validity
 * timestamp kept in MMKV, but only when VipDialog.checkVip() returns 1.
 */
package com.valletor.bookkeeping.fragment.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevan.sdk.common.api.ApiService;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dao.MemberInfo;
import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.databinding.FragmentMemberBinding;
import com.sydevan.sdk.common.utils.MMKVUtils;
import com.valletor.bookkeeping.utils.TimeUtils;

/**
 * @Description : 会员页面
 */
@Page
public class MemberFragment extends BaseFragment<FragmentMemberBinding> implements View.OnClickListener{

    /**
     * Supplies the generated view binding that the base class keeps as binding.
     */
    @Override
    protected FragmentMemberBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentMemberBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initViews() {
        // With recharge off there is no server call; the stored user is copied into the shared
        // DbHelper.userInfo so other code reading that field sees the same user.
        if (!VipDialog.isOpenRecharge()) {
            DbHelper.userInfo = SettingUtils.getUserInfo();
            // A missing user and a user that is not logged in get the same guest text, and the
            // member icon is made visible in all three branches.
            if (DbHelper.userInfo == null) {
                binding.tvVipLevel.setText("游客");
                binding.tvVipDesc.setText("会员时效：--");
                binding.ivMember.setVisibility(View.VISIBLE);
            }else{
                if (!DbHelper.userInfo.getIsLogin()) {
                    binding.tvVipLevel.setText("游客");
                    binding.tvVipDesc.setText("会员时效：--");
                    binding.ivMember.setVisibility(View.VISIBLE);
                } else {
                    binding.tvVipLevel.setText("免费会员");
                    binding.tvVipDesc.setText("会员时效：永久有效");
                    binding.ivMember.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The loading dialog is dismissed first thing in the callback, whatever the result; if
            // membersInfo is null, both labels keep whatever the layout set.
            LoadingDialog.show(getContext(), "");
            ApiService.loginByCode("", null, new ApiService.HttpUserCallback() {
                @Override
                public void onCallback(int code, MemberInfo membersInfo) {
                    LoadingDialog.dismiss();
                    if (membersInfo != null) {
                        // strTip starts as the no-expiry text, which only the type 9 path keeps;
                        // types 1 to 3 replace it with the server's ISO vip time converted for
                        // display.
                        String strTip = "永久有效";
                        String VIPType = "";
                        if (membersInfo.getVipType() == 1) {
                            strTip = TimeUtils.convertIsoToNormalTime(membersInfo.getVipTime());
                            binding.ivMember.setVisibility(View.VISIBLE);
                            VIPType = "周卡会员";
                        } else if (membersInfo.getVipType() == 2) {
                            strTip = TimeUtils.convertIsoToNormalTime(membersInfo.getVipTime());
                            binding.ivMember.setVisibility(View.VISIBLE);
                            VIPType = "月卡会员";
                        } else if (membersInfo.getVipType() == 3) {
                            strTip = TimeUtils.convertIsoToNormalTime(membersInfo.getVipTime());
                            binding.ivMember.setVisibility(View.VISIBLE);
                            VIPType = "年卡会员";
                        } else if (membersInfo.getVipType() == 9) {
                            binding.ivMember.setVisibility(View.VISIBLE);
                            VIPType = "永久会员";
                        } else {
                            // For any other server type, a checkVip() result other than 1 hides
                            // the icon and returns before either label is written.
                            if (VipDialog.checkVip() != 1) {
                                binding.ivMember.setVisibility(View.GONE);
                                return;
                            }
                            // Both keys default to 0 when never stored, so freeVipType 0 means a
                            // temporary member whose validity timestamp is 0; a type above 2 shows
                            // the guest label with an empty expiry.
                            int freeVipType = MMKVUtils.getInt("free_vip_type", 0);
                            long validity = MMKVUtils.getLong("free_vip_validity", 0L);
                            if (freeVipType == 0) {
                                VIPType = "临时会员";
                                strTip = TimeUtils.timestampToDateTime(validity);
                                binding.ivMember.setVisibility(View.VISIBLE);
                            } else if (freeVipType == 1) {
                                strTip = TimeUtils.timestampToDateTime(validity);
                                binding.ivMember.setVisibility(View.VISIBLE);
                                VIPType = "周卡会员";
                            } else if (freeVipType == 2) {
                                strTip = TimeUtils.timestampToDateTime(validity);
                                binding.ivMember.setVisibility(View.VISIBLE);
                                VIPType = "月卡会员";
                            } else {
                                VIPType = "游客";
                                strTip = "";
                            }
                        }
                        binding.tvVipLevel.setText(VIPType);
                        // The server's validity flag decides over the computed date: for vip type
                        // 2 with getVipIsValid() returning 0, the text reads expired even though a
                        // date was worked out.
                        binding.tvVipDesc.setText("会员时效：" + (membersInfo.getVipIsValid() <= 0 ? "已过期" : strTip));
                    }
                }
            });
        }
    }

    /**
     * The back icon is the only control wired up, since initTitle supplies no title bar.
     */
    @Override
    protected void initListeners() {
        binding.ivBack.setOnClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Only the back icon is handled; popToBack leaves this page.
        switch (v.getId()) {
            case R.id.iv_back:
                popToBack();
                break;
        }
    }

    /**
     * Returning null means no title bar is built for this page.
     */
    @Override
    protected TitleBar initTitle() {
        return null;
    }
}
