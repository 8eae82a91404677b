/*
 * Holds the ad setup values: app credentials, the ID of each ad format, the ad network type, the
 * splash timeout and the load mode. Callers set values on the nested Builder, and build() hands
 * the builder to the private constructor, which swaps non-positive timeout and load-mode values
 * for the class defaults. After construction, only adLoadMode can still change, through its
 * setter. AdManager keeps one instance and serves the ad IDs from it.
 */
package com.sydevan.sdk.ad;

/**
 * 广告的初始化参数配置
 */
public class AdConfig {
    /**
     * 10 * 1000 = 10000 ms. It is used whenever the builder's timeout is 0 or negative.
     */
    public static final int DEFAULT_SPLASH_AD_TIMEOUT = 10 * 1000; //默认开屏加载超时时间
    public static final int DEFAULT_AD_LOAD_MODE = 1;   //默认广告加载处理方式
    private String appId;
    private String appKey;
    private String userId;
    private String splashAdId;
    private String interstitialAdId_B;
    private String bannerAdId_300X150;
    private String rewardAdId;
    private int adType;
    private int splashAdTimeout;
    private int adLoadMode = DEFAULT_AD_LOAD_MODE;

    /**
     * Copies the builder field by field. Later changes to the builder do not affect this instance.
     */
    private AdConfig(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.userId = builder.userId;
        this.splashAdId = builder.splashAdId;
        this.interstitialAdId_B = builder.interstitialAdId_B;
        this.bannerAdId_300X150 = builder.bannerAdId_300X150;
        this.rewardAdId = builder.rewardAdId;
        this.adType = builder.adType;
        // The builder's default of 0 and any negative value become 10000. For example, 5000 stays
        // 5000 and -1 becomes 10000.
        this.splashAdTimeout = builder.splashAdTimeout > 0 ? builder.splashAdTimeout : DEFAULT_SPLASH_AD_TIMEOUT;
        // The same fallback as the timeout: the builder's default of 0 yields 1. This assignment
        // always replaces the value set by the field initializer.
        this.adLoadMode = builder.adLoadMode > 0 ? builder.adLoadMode : DEFAULT_AD_LOAD_MODE;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getSplashAdId() {
        return splashAdId;
    }

    public String getInterstitialAdId_B() {
        return interstitialAdId_B;
    }

    public String getBannerAdId_300X150() {
        return bannerAdId_300X150;
    }

    public String getRewardAdId() {
        return rewardAdId;
    }

    public int getAdType() {
        return adType;
    }

    public int getSplashAdTimeout() {
        return splashAdTimeout;
    }

    public int getAdLoadMode() {
        return adLoadMode;
    }

    /**
     * No range check here, so 0 or a negative value set later is kept, unlike in the constructor.
     */
    public void setAdLoadMode(int adLoadMode) {
        this.adLoadMode = adLoadMode;
    }

    /**
     * Strings start as "" so getters on a config built with no setter calls return "" rather than
     * null. A null passed to a setter is stored as null.
     */
    public static class Builder {
        private String appId = "";
        private String appKey = "";
        private String userId = "";
        private String splashAdId = "";
        private String interstitialAdId_B = "";
        private String bannerAdId_300X150 = "";
        private String rewardAdId = "";
        /**
         * AdFactory.createAd accepts only its two type constants. Any other value set here makes
         * initialization through AdManager throw.
         */
        private int adType = AdFactory.AD_TYPE_TOPON;
        /**
         * 0 means "use the default"; the constructor turns it into DEFAULT_SPLASH_AD_TIMEOUT.
         */
        private int splashAdTimeout = 0;
        private int adLoadMode = 0;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder splashAdId(String splashAdId) {
            this.splashAdId = splashAdId;
            return this;
        }

        public Builder interstitialAdId_B(String interstitialAdId_B) {
            this.interstitialAdId_B = interstitialAdId_B;
            return this;
        }

        public Builder bannerAdId_300X150(String bannerAdId_300X150) {
            this.bannerAdId_300X150 = bannerAdId_300X150;
            return this;
        }

        public Builder rewardAdId(String rewardAdId) {
            this.rewardAdId = rewardAdId;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder splashAdTimeout(int splashAdTimeout) {
            this.splashAdTimeout = splashAdTimeout;
            return this;
        }

        public Builder adLoadMode(int adLoadMode) {
            this.adLoadMode = adLoadMode;
            return this;
        }

        /**
         * Each call builds a new AdConfig from the current builder values, so one builder can
         * produce several configs.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
