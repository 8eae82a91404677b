/*
 * On first use, init creates a random 32-character hex ID and stores it in MMKV. On every later
 * call, including in later launches, it loads that same value into the static UserId.
 */
package com.sydevan.sdk.common.utils;

import java.util.UUID;

/**
 * 设备唯一用户ID：首次启动时生成并保存，之后一直沿用
 */
public class UniqueDeviceIdTool {

    private static final String KEY_USER_ID = "key_device_user_id";

    public static String UserId = "";

    public static void init() {
        String id = MMKVUtils.getString(KEY_USER_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            MMKVUtils.put(KEY_USER_ID, id);
        }
        UserId = id;
    }
}
