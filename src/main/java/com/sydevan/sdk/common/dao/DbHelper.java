/*
 * Holds process-wide user state in static fields; setUserInfo replaces userInfo with a new
 * logged-in profile built from an id.
 */
package com.sydevan.sdk.common.dao;

import com.sydevan.sdk.common.entity.SearchRecord;
import com.sydevan.sdk.common.entity.UserInfo;
import com.xuexiang.xormlite.db.DBService;

/**
 * 数据库操作
 */
public class DbHelper {

    public static DBService<SearchRecord> mDBSearchRecord;
    public static UserInfo userInfo;

    public static void init(){
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * userId needs at least four characters. Example: "10023456" gives the nickname 用户3456 (user
     * 3456); a shorter id makes substring throw.
     */
    public static void setUserInfo(String userId) {
        userInfo = new UserInfo();
        userInfo.setMobile("");
        userInfo.setUserAvatar("");
        userInfo.setUserId(userId);
        userInfo.setIsLogin(true);
        userInfo.setVipState(0);
        //取最后4位作为昵称
        userInfo.setNickName("用户" + userId.substring(userId.length() - 4));
    }

}
