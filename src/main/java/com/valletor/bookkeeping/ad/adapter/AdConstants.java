/*
 * Holds the enums shared by the ad adapters: the platform an adapter serves, the ad format being
 * requested and the lifecycle status an adapter records. Platform and format constants each pair a
 * numeric code with a display name.
 */
package com.valletor.bookkeeping.ad.adapter;

/**
 * 广告常量类
 * 包含广告平台类型、广告样式类型、广告状态
 */
public class AdConstants {
    // 广告平台类型
    public enum AD_PLATFORM {
        /**
         * Codes run 1 to 3 in declaration order and are separate from ordinal(), which starts at
         * 0.
         */
        PANGOLIN(1, "穿山甲"),
        GDT(2, "优量汇"),
        KS(3, "快手");

        private final int code;
        private final String name;

        AD_PLATFORM(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    // 广告样式类型
    public enum AD_TYPE {
        SPLASH(1, "开屏广告"),
        INTERSTITIAL(2, "插屏广告"),
        NATIVE(3, "原生广告"),
        BANNER(4, "Banner广告"),
        REWARD_VIDEO(5, "激励视频广告");

        private final int code;
        private final String name;

        AD_TYPE(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    // 广告状态
    public enum AD_STATUS {
        /**
         * BaseAdAdapter starts every adapter in INITIALIZING, and isAdAvailable treats only
         * LOAD_SUCCESS as ready.
         */
        INITIALIZING,
        INIT_SUCCESS,
        INIT_FAILED,
        LOADING,
        LOAD_SUCCESS,
        LOAD_FAILED,
        SHOWING,
        SHOW_SUCCESS,
        SHOW_FAILED,
        CLOSED
    }

}
