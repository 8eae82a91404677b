/*
 * Logout saves the stored user back with isLogin false, then points DbHelper.userInfo at that same
 * object.
 */
package com.valletor.bookkeeping.utils;

import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.entity.UserInfo;
import com.sydevan.sdk.common.utils.SettingUtils;

/**
 * 登录状态：退出登录时把本地用户标记为未登录
 */
public class TokenUtils {

    public static void handleLogoutSuccess() {
        UserInfo userInfo = SettingUtils.getUserInfo();
        if (userInfo != null) {
            userInfo.setIsLogin(false);
            SettingUtils.setUserInfo(userInfo);
        }
        // This sits outside the null check, so DbHelper.userInfo becomes null when no user is
        // stored.
        DbHelper.userInfo = userInfo;
    }
}
