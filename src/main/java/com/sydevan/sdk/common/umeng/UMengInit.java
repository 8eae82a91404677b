/*
 * Starts Umeng analytics from the SDK config's Umeng settings and the stored channel, and does
 * nothing when no Umeng app key is configured.
 */
package com.sydevan.sdk.common.umeng;

import android.app.Application;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.UMengConfig;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计初始化：同意隐私协议后才真正初始化
 */
public class UMengInit {

    /**
     * @param oaid    设备的OAID，取不到时为 "oaid-error"
     * @param isCheck 应用商店审核中
     */
    public static void realInit(Application application, String oaid, boolean isCheck) {
        // SydevanSdk.init must have run first; otherwise getSdkConfig() is null and this line
        // throws.
        UMengConfig config = SydevanSdk.getSdkConfig().getUmEngConfig();
        if (config == null || config.getAppKey() == null || config.getAppKey().isEmpty()) {
            return;
        }
        // The message secret is passed as configured, even if it is null.
        UMConfigure.init(application, config.getAppKey(), SydevanSdk.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, config.getMessageSecret());
    }
}
