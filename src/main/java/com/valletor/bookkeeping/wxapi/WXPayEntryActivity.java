/*
 * Receives WeChat Pay results for the app. onCreate creates and registers the shared WeChat API
 * object in DbConfigHelper if it is missing, then hands the launch intent to it, which calls back
 * into onResp. A successful payment makes the activity query the server for the order held in
 * DbConfigHelper.WX_Order_NO. Every outcome then finishes the activity.
 */
package com.valletor.bookkeeping.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.common.api.ApiService;
import com.sydevan.sdk.common.dao.DbConfigHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.common.logger.Logger;
import com.valletor.bookkeeping.MyApp;
import com.valletor.bookkeeping.core.BaseActivity;
import com.valletor.bookkeeping.core.BaseFragment;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The API object is created and registered once and then reused from the static field.
        if (DbConfigHelper.wx_api == null) {
            DbConfigHelper.wx_api = WXAPIFactory.createWXAPI(MyApp.getInstance(), SydevanSdk.getSdkConfig().getWxAppId(), true);
            DbConfigHelper.wx_api.registerApp(SydevanSdk.getSdkConfig().getWxAppId());
        }
        // handleIntent parses the intent and calls onReq or onResp on this activity.
        DbConfigHelper.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.iTag("", "resp.getType()=" + resp.getType() + ",resp.errCode==0=" + resp.errCode + ",resp.transaction=" + resp.transaction);
        // Only payment responses are handled; any other response type closes the activity at once.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // In the WeChat SDK, errCode 0 means success and -2 means the user cancelled.
            if (resp.errCode == 0) {
                // Fills the pay-query URL template with the stored order number, "wxpay" and an
                // empty string.
                String url = String.format(SydevanSdk.getSdkConfig().getPayQuery(), DbConfigHelper.WX_Order_NO, "wxpay", "");
                ApiService.get(WXPayEntryActivity.this, url,
                        new ApiService.HttpCallBack() {
                            @Override
                            public void onResult(Message msg) {
                                // What value 1 means the server confirmed the payment. The order
                                // number is then cleared, the mine fragment is marked for reload
                                // and a login call is made before closing.
                                if (msg.what == 1) {
                                    ApiService.toastSuccess("");
                                    DbConfigHelper.WX_Order_NO = "";
                                    BaseFragment.isReloadMineFragment = true;
                                    ApiService.loginByCode("", null, null);
                                    finish();
                                } else {
                                    // On failure the server message is shown, which requires
                                    // msg.obj to be non-null.
                                    ApiService.toastError(msg.obj.toString());
                                    //未支付成功
                                    finish();
                                }
                            }
                        });
            } else if (resp.errCode == -2) {
                //支付取消
                finish();
            } else {
                //支付失败
                finish();
            }
        } else {
            finish();
        }

    }
}
