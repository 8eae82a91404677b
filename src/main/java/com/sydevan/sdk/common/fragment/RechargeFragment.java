/*
 * Shows a three-column grid of recharge packages to a logged-in user and lets them pick WeChat or
 * Alipay. It creates a pay order on the server and hands it to PayManager. initViews loads
 * packages and pay ways through ApiService.initPackage and preselects the first package; the radio
 * buttons pick a matching PayWays entry by name. The recharge button runs createOrder, which
 * stores orderNo and provider. When the fragment resumes after the payment app, those two fields
 * drive a status query, and a TRADE_SUCCESS reply clears them, refreshes the login and leaves the
 * page.
 */
package com.sydevan.sdk.common.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sydevan.sdk.R;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.common.BaseFragment;
import com.sydevan.sdk.common.adapter.PackagesAdapter;
import com.sydevan.sdk.common.api.ApiService;
import com.sydevan.sdk.common.dao.DbConfigHelper;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dialog.LoadingDialog;
import com.sydevan.sdk.common.dialog.LoadingDialogMask;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.valletor.bookkeeping.dao.BuyPackage;
import com.valletor.bookkeeping.dao.PayWays;
import com.sydevan.sdk.common.pay.PayManager;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.valletor.bookkeeping.utils.Utils;
import com.sydevan.sdk.databinding.FragmentRechargeBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Page
public class RechargeFragment extends BaseFragment<FragmentRechargeBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private PackagesAdapter mAdapter;
    /**
     * Starts as the first loaded package and is replaced whenever a grid item is clicked.
     */
    private BuyPackage checkedPackage;
    /**
     * Stays null until a radio button is checked and a matching entry exists in waysList; onClick
     * and createOrder both refuse to continue while it is null.
     */
    private PayWays checkedWays;
    /**
     * Null until the package request answers, so checking a radio button earlier leaves
     * checkedWays unset.
     */
    private List<PayWays> waysList;
    /**
     * orderNo and provider are both non-empty only after a payment was handed to a payment app;
     * onResume queries with them and empties them on success.
     */
    private String orderNo = "";
    private String provider = "";
    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected FragmentRechargeBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentRechargeBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initViews() {
        // Reloads the stored user into the shared DbHelper.userInfo, which createOrder later
        // checks before ordering.
        DbHelper.userInfo = SettingUtils.getUserInfo();
        if(DbHelper.userInfo != null && DbHelper.userInfo.getIsLogin()) {
            AdManager.isInRecharge = true;
            // Every item takes one of three spans, giving a plain three-column grid.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1; //只需要调整这里的代码即可
                }
            });

            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerView.setNestedScrollingEnabled(false);

            mAdapter = new PackagesAdapter(binding.recyclerView, new PackagesAdapter.PackagesAdapterListener() {
                @Override
                public void onClicked(BuyPackage bp, int position) {
                    checkedPackage = bp;
                }
            });
            // Without a connection the grid gets no adapter and no request is sent, only a
            // warning.
            if (Utils.isNetworkConnected(getContext())) {
                binding.recyclerView.setAdapter(mAdapter);
                // The dialog is closed only inside the callback below.
                LoadingDialog.show(getContext(), "");

                ApiService.initPackage(null,new ApiService.HttpVipPackageCallBack() {
                    @Override
                    public void onResult(int code, List<BuyPackage> packages, List<PayWays> waysList) {
                        RechargeFragment.this.waysList  = waysList;
                        // Preselecting the first package lets the user recharge without tapping
                        // one; with a null or empty list checkedPackage stays null and createOrder
                        // asks for a package.
                        if(packages != null && !packages.isEmpty()){
                            checkedPackage = packages.get(0);
                        }
                        mAdapter.refresh(packages);
                        LoadingDialog.dismiss();
                    }
                });

            } else {
                XToastUtils.warning("您的网络已断开");
            }
        }else{
            // A user who is not logged in is either sent to the login page or returned to the
            // previous page, depending on VipDialog.isOpenLogin().
            if(VipDialog.isOpenLogin()) {
                XToastUtils.toast("请先登录...");
                openPage(LoginFragment.class,false);
            }else{
                XToastUtils.toast("请先登录...");
                popToBack();
            }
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
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            popToBack();
        }else if(v.getId() == R.id.btn_recharge){
            // Stops before createOrder so no order is requested without a pay method.
            if(checkedWays == null) {
                XToastUtils.info("请选择支付方式");
                return;
            }
            createOrder();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two radio buttons are kept exclusive by hand: checking one unchecks the other.
        // Unchecking does not clear checkedWays.
        if(buttonView.getId() == R.id.pay_rb_wx){
            if(isChecked){
                binding.payRbAlipay.setChecked(false);
                if(waysList !=  null){
                    for(PayWays payWays : waysList){
                        // The pay way is found by a substring of its name, and the first match
                        // wins.
                        if(payWays.getName().indexOf("微信") >=0) {
                            checkedWays =payWays;
                            break;
                        }
                    }
                }
            }
        }else if(buttonView.getId() == R.id.pay_rb_alipay){
            if(isChecked){
                binding.payRbWx.setChecked(false);
                if(waysList !=  null){
                    for(PayWays payWays : waysList){
                        if(payWays.getName().indexOf("支付宝") >=0) {
                            checkedWays =payWays;
                            break;
                        }
                    }
                }
            }
        }
    }
    private void createOrder(){
        if (DbHelper.userInfo == null) {
            XToast.info(getContext(), "请先登录");
            return;
        }
        if(checkedPackage == null){
            XToast.info(getContext(), "请选择充值套餐");
            return;
        }
        if(checkedWays == null){
            XToast.info(getContext(), "请选择支付方式");
            return;
        }
        //创建订单...
        LoadingDialogMask.show(getContext(), "");
        // Request description for ApiService.request: an app request, a relative GET url carrying
        // the package id and pay way id.
        Map<String, Object> map = new HashMap<>();
        map.put("isApp", true);
        map.put("url", "/api/pay/createPayOrder?contentId=0&payPriceId=" + checkedPackage.getId() + "&payWayId=" + checkedWays.getId());
        map.put("method", "get");
        ApiService.request(map, new ApiService.HttpCallBack() {
            @Override
            public void onResult(Message msg) {
                LoadingDialogMask.dismiss();
                // what == 1 means success with a JSONObject in obj; any other value means obj
                // holds error text.
                if (msg.what == 1) {
                    JSONObject result = (JSONObject) msg.obj;
                    int payPrice=0;
                    // A missing field throws JSONException, which is ignored; payPrice then stays
                    // 0 and the check below keeps the payment from starting.
                    try {
                        orderNo = result.getString("orderNo");
                        payPrice =result.getInt("money");
                    }catch (JSONException e){

                    }
                    if(!TextUtils.isEmpty(orderNo) && payPrice > 0) {
                        // The pay type follows the pay way name; a name matching neither starts no
                        // payment and leaves provider unchanged.
                        if(checkedWays.getName().indexOf("微信") >= 0) {
                            // The WeChat order number is also kept in DbConfigHelper.WX_Order_NO,
                            // which onResume clears once payment is confirmed.
                            DbConfigHelper.WX_Order_NO = orderNo;
                            PayManager.getInstance(getContext()).pay(getActivity(), PayManager.PayType.WECHAT_PAY, orderNo, payPrice, checkedPackage.getName(),  checkedWays.getId() , callback);
                            // provider becomes the query parameter in onResume, together with
                            // orderNo.
                            provider ="wxpay";
                        }else if(checkedWays.getName().indexOf("支付宝") >= 0) {
                            PayManager.getInstance(getContext()).pay(getActivity(), PayManager.PayType.ALIPAY_PAY, orderNo, payPrice, checkedPackage.getName(), checkedWays.getId(), callback);
                            provider ="alipay";
                        }
                    }
                } else {
                    ApiService.toastError(String.valueOf(msg.obj));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.isInRecharge = false;
        if(mAdapter != null) mAdapter.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is destroyed on pause as well as on destroy.
        if(mAdapter != null) mAdapter.destroy();
    }

  @Override
    public void onResume() {
        super.onResume();
        AdManager.isInRecharge = true;
        // The query runs only after a payment was started, so a plain resume with empty fields
        // sends nothing.
        if(!StringUtils.isEmpty(orderNo) && !StringUtils.isEmpty(provider)){
                String add = "";
                // getPayQuery() is a format string filled with the order number, the provider and
                // an empty extra value.
                String url = String.format(DbConfigHelper.getPayQuery(), orderNo, provider, add);
                ApiService.get(getContext(), url, new ApiService.HttpCallBack() {
                    @Override
                    public void onResult(Message msg) {
                        if (msg.what == 1) {
                            // Which radio button is checked chooses the check: Alipay needs both
                            // trade_status and TRADE_SUCCESS in the reply, while WeChat needs only
                            // TRADE_SUCCESS.
                            if(binding.payRbAlipay.isChecked()) {
                                String str = msg.obj.toString();
                                if (str.contains("trade_status")) {
                                    if (str.contains("TRADE_SUCCESS")) {
                                        XToastUtils.success("支付成功");
                                        DbConfigHelper.WX_Order_NO = "";
                                        // Emptying orderNo and provider stops the next resume from
                                        // querying again; the user is refreshed through
                                        // loginByCode before leaving.
                                        isReloadMineFragment = true;
                                        orderNo = "";
                                        provider = "";
                                        ApiService.loginByCode("", null, null);
                                        popToBack();
                                    }
                                }
                            }else if(binding.payRbWx.isChecked() && msg.obj.toString().contains("TRADE_SUCCESS")) {
                                XToastUtils.success("支付成功");
                                DbConfigHelper.WX_Order_NO = "";
                                isReloadMineFragment = true;
                                orderNo = "";
                                provider = "";
                                ApiService.loginByCode("", null, null);
                                popToBack();
                            }
                        } else {
                            // A failed query shows the error and leaves the page, whatever the
                            // payment state.
                            ApiService.toastError(msg.obj.toString());
                            popToBack();
                        }
                    }
                });

        }
    }
    /**
     * Given to PayManager.pay; success here only flags the reload of the mine fragment, while
     * confirmation and leaving the page happen in onResume.
     */
    PayManager.PayCallback callback = new PayManager.PayCallback() {
        @Override
        public void onPaySuccess(PayManager.PayType payType, String order) {
            isReloadMineFragment = true;
        }

        @Override
        public void onPayFailed(PayManager.PayType payType, String error) {
            LoadingDialog.dismiss();
        }

        @Override
        public void onPayCancel() {
        }
    };
}
