/*
 * Shows the recharge screen: a three-column grid of purchase packages loaded from the server, two
 * payment buttons, and a button that creates an order and hands it to PayManager. initViews
 * fetches packages and pay ways together and preselects the first package. onCheckedChanged picks
 * from the stored pay ways by name, so choosing a payment method only takes effect once that fetch
 * has returned. onClick and submitRechargeOrder check login, package and pay way before sending a
 * createPayOrder request, and the returned order number and amount decide whether a payment
 * starts. A successful payment only raises isReloadMineFragment; failure and cancel do nothing.
 */
package com.valletor.bookkeeping.fragment.business;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.toast.XToast;
import com.valletor.bookkeeping.R;
import com.sydevan.sdk.common.adapter.PackagesAdapter;
import com.valletor.bookkeeping.core.BaseFragment;
import com.sydevan.sdk.common.api.ApiService;
import com.valletor.bookkeeping.dao.BuyPackage;
import com.valletor.bookkeeping.dao.DbHelper;
import com.valletor.bookkeeping.dao.PayWays;
import com.valletor.bookkeeping.databinding.FragmentRechargeBinding;
import com.valletor.bookkeeping.utils.Utils;
import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.sydevan.sdk.common.dialog.LoadingDialogMask;
import com.sydevan.sdk.common.pay.PayManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 */
@Page
public class RechargeFragment extends BaseFragment<FragmentRechargeBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created in initViews and released in onDestroy; its click listener writes selectedPackage.
     */
    private PackagesAdapter packagesAdapter;
    private BuyPackage selectedPackage;
    /**
     * Set only in onCheckedChanged, to the first entry of payWayList whose name contains the
     * matching keyword. It stays null if no name matches or the list has not arrived.
     */
    private PayWays selectedPayWay;
    /**
     * Filled by the initPackage callback; null until that returns, and it stays null when the
     * network was off.
     */
    private List<PayWays> payWayList;

    @Override
    protected TitleBar initTitle() {
        // No TitleBar is supplied; back navigation is handled through iv_back in onClick.
        return null;
    }

    @NonNull
    @Override
    protected FragmentRechargeBinding viewBindingInflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return FragmentRechargeBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The two buttons are kept mutually exclusive by hand. Checking one unchecks the other,
        // which calls back here with b false and so changes nothing.
        switch (compoundButton.getId()){
            case R.id.pay_rb_alipay:
                if (b) {
                    binding.payRbWx.setChecked(false);
                    if (payWayList != null) {
                        for (PayWays payWays : payWayList) {
                            String name = payWays.getName();
                            // Matches by substring, so a pay way named "支付宝支付" is picked for the
                            // Alipay button; only the first match is kept.
                            if (name.indexOf("支付宝") >= 0) {
                                selectedPayWay = payWays;
                                break;
                            }
                        }
                    }
                }
                break;
            case R.id.pay_rb_wx:
                if (b) {
                    binding.payRbAlipay.setChecked(false);
                    if (payWayList != null) {
                        for (PayWays payWays : payWayList) {
                            String name = payWays.getName();
                            if (name.indexOf("微信") >= 0) {
                                selectedPayWay = payWays;
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shared by both payment types started in submitRechargeOrder.
     */
    PayManager.PayCallback payCallback = new PayManager.PayCallback() {
        @Override
        public void onPaySuccess(PayManager.PayType payType, String orderNo) {
            // Only raises the reload flag; no view changes here.
            isReloadMineFragment = true;
        }

        @Override
        public void onPayFailed(PayManager.PayType payType, String error) {
        }

        @Override
        public void onPayCancel() {
        }
    };
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_recharge) {
            // Catches a missing pay way before submitRechargeOrder runs its login check.
            if (selectedPayWay == null) {
                XToastUtils.info("请选择支付方式");
                return;
            }
            submitRechargeOrder();
        }
        else if (id == R.id.iv_back) {
            popToBack();
        }
    }

    private void submitRechargeOrder() {
        if (DbHelper.userInfo==null){
            XToast.info(getContext(),"请先登录");
            return;
        }
        // 验证必填项
        if (selectedPackage == null) {

            XToast.info(getContext(),"请选择充值套餐");
            return;
        }
        if (selectedPayWay == null) {
            XToast.info(getContext(),"请选择支付方式");
            return;
        }
        // The mask stays up until the request callback dismisses it, on both success and error.
        LoadingDialogMask.show(getContext(),"");
        Map<String, Object> params = new HashMap<>();
        params.put("isApp",true);
        // contentId is fixed at 0, and the other two ids come from the current selections. For
        // example, package 3 with pay way 2 gives payPriceId=3&payWayId=2.
        params.put("url","/api/pay/createPayOrder?contentId=0&payPriceId="+selectedPackage.getId()+"&payWayId="+selectedPayWay.getId());
        params.put("method","get");
        ApiService.request(params, new ApiService.HttpCallBack() {
            public void onResult(Message msg) {
                LoadingDialogMask.dismiss();
                // what == 1 marks success with a JSONObject in obj; any other value sends obj as
                // text to toastError.
                if (msg.what == 1){
                    JSONObject obj = (JSONObject) msg.obj;
                    String orderNo = "";
                    int money = 0;
                    try {
                        orderNo = obj.getString("orderNo");
                        money = obj.getInt("money");
                    }
                    catch (JSONException e){}
                    if (!TextUtils.isEmpty(orderNo) && money>0){
                        // The channel is chosen by the pay way name again, WeChat first; a name
                        // with neither keyword starts no payment.
                        if (selectedPayWay.getName().indexOf("微信")>=0){
                            PayManager.getInstance(getContext()).pay(getActivity(), PayManager.PayType.WECHAT_PAY, orderNo, money, selectedPackage.getName(), selectedPayWay.getId(), payCallback);
                        }
                        else if (selectedPayWay.getName().indexOf("支付宝")>=0){
                            PayManager.getInstance(getContext()).pay(getActivity(), PayManager.PayType.ALIPAY_PAY, orderNo, money, selectedPackage.getName(), selectedPayWay.getId(), payCallback);
                        }
                    }
                }
                else{
                    ApiService.toastError(String.valueOf(msg.obj));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (packagesAdapter != null) {
            packagesAdapter.destroy();
        }
    }

    @Override
    protected void initListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.btnRecharge.setOnClickListener(this);
        binding.payRbWx.setOnCheckedChangeListener(this);
        binding.payRbAlipay.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initViews() {
        // 设置网格布局管理器（3列）
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1; // 每个 item 占一列
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setNestedScrollingEnabled(false);

        packagesAdapter = new PackagesAdapter(binding.recyclerView, new PackagesAdapter.PackagesAdapterListener() {
            @Override
            public void onClicked(BuyPackage pkg, int position) {
                selectedPackage = pkg;
            }
        });
        // Without a connection the adapter is never attached and nothing is fetched. No package or
        // pay way can then be selected, so the recharge button only shows toasts.
        if (Utils.isNetworkConnected(getContext())){
            binding.recyclerView.setAdapter(packagesAdapter);

            LoadingDialog.show(getContext(),"");
            ApiService.initPackage(null, new ApiService.HttpVipPackageCallBack() {
                public void onResult(int code, List<BuyPackage> data, List<PayWays> payWays) {
                    // data may be null or empty. In that case selectedPackage is left as it was,
                    // and refresh still receives the list as given.
                    payWayList = payWays;
                    if (data!=null && !data.isEmpty()) {
                        // Preselects the first package so the user can submit without tapping the
                        // grid.
                        selectedPackage = data.get(0);
                    }
                    packagesAdapter.refresh(data);
                    // The dialog is dismissed for any result, since code is not checked here.
                    LoadingDialog.dismiss();
                }
            });
        }
        else{
            XToastUtils.warning("您的网络已断开");
        }
    }

}
