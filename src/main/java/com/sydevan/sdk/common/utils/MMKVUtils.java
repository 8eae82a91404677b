/*
 * Thin static wrapper over MMKV's default instance. put chooses the encode overload from the
 * value's runtime type, and each getter decodes with a caller-supplied default. MMKV must be
 * initialized before any of these calls. A value should be read back with the getter of the type
 * it was stored as.
 */
package com.sydevan.sdk.common.utils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV键值存储工具
 */
public class MMKVUtils {

    private static MMKV getMMKV() {
        // Fetched on each call rather than cached.
        return MMKV.defaultMMKV();
    }

    /**
     * 保存键值：支持 boolean、int、long 与 String
     */
    public static void put(String key, Object value) {
        // Only Boolean, Integer, Long and String are stored. Any other type, or null, matches no
        // branch, so nothing is written and no error is raised.
        if (value instanceof Boolean) {
            getMMKV().encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            getMMKV().encode(key, (Integer) value);
        } else if (value instanceof Long) {
            getMMKV().encode(key, (Long) value);
        } else if (value instanceof String) {
            getMMKV().encode(key, (String) value);
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().decodeBool(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getMMKV().decodeInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getMMKV().decodeLong(key, defaultValue);
    }

    /**
     * Returns defaultValue when the key has never been written.
     */
    public static String getString(String key, String defaultValue) {
        return getMMKV().decodeString(key, defaultValue);
    }
}
