/*
 * Stores the privacy state and the current user in MMKV under fixed keys, with the user saved as
 * JSON through the SDK's shared Gson. getMineInfo builds device information from the system
 * ANDROID_ID and the ID held by UniqueDeviceIdTool.
 */
package com.sydevan.sdk.common.utils;

import android.provider.Settings;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.common.entity.MineInfo;
import com.sydevan.sdk.common.entity.UserInfo;

/**
 * 本地设置：隐私协议状态与本地用户
 */
public class SettingUtils {

    private static final String KEY_AGREE_PRIVACY = "key_agree_privacy";
    private static final String KEY_USER_INFO = "key_user_info";

    /**
     * @return 0 未询问，1 已同意，2 不同意（仅记账的基本模式）
     */
    public static int isAgreePrivacy() {
        return MMKVUtils.getInt(KEY_AGREE_PRIVACY, 0);
    }

    public static void setIsAgreePrivacy(int state) {
        // The value is stored as given, with no range check, and SydevanSdk.agreePrivacy is not
        // updated here.
        MMKVUtils.put(KEY_AGREE_PRIVACY, state);
    }

    public static UserInfo getUserInfo() {
        String json = MMKVUtils.getString(KEY_USER_INFO, "");
        // Returns null when nothing has been stored. setUserInfo(null) stores Gson's "null", which
        // also reads back as null.
        return json.isEmpty() ? null : SydevanSdk.getGson().fromJson(json, UserInfo.class);
    }

    public static void setUserInfo(UserInfo userInfo) {
        MMKVUtils.put(KEY_USER_INFO, SydevanSdk.getGson().toJson(userInfo));
    }

    /**
     * 设备信息：本设备没有 IMEI 与 OAID，GUID 为设备用户ID
     */
    public static MineInfo getMineInfo() {
        String androidId = Settings.Secure.getString(SydevanSdk.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // UniqueDeviceIdTool.init must have run, or UserId still holds its initial value.
        return new MineInfo("", androidId, "", UniqueDeviceIdTool.UserId);
    }
}
