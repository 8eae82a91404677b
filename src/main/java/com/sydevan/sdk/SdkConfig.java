/*
 * Holds the SDK's settings in one object built through the nested Builder. Each Builder setter
 * stores one value and returns the same Builder, so calls can be chained. build() passes the
 * Builder to the private constructor, which copies every field across. That constructor is reached
 * only through build(), and the class exposes only getters, so a built config's values cannot be
 * reassigned through this class. To change a setting, a caller builds a new instance, and
 * SydevanSdk.setSdkConfig can swap it in.
 */
package com.sydevan.sdk;

/**
 * Sydevan-SDK的配置：应用、接口、微信支付、友盟与协议的配置项
 */
public class SdkConfig {

    private String appId;
    private String appKey;
    private String baseUrl;
    private String payApi;
    private String payQuery;
    private String wxAppId;
    private String wxAppSecret;
    private String wxMchId;
    private String wxMchKey;
    private String wxKefu;
    private String packageName;
    /**
     * Raw Class fields: any class can be stored here, and nothing in this class checks that it is
     * an Activity.
     */
    private Class mainActivityClass;
    private Class basicActivityClass;
    /**
     * May be null if the Builder never received one; UMengInit.realInit then returns without
     * initializing analytics.
     */
    private UMengConfig umEngConfig;
    private String accountUrl;
    private String privacyUrl;
    /**
     * When non-null, PowerUtil puts this text into the privacy dialog's info view; when null, the
     * layout's own text stays.
     */
    private String privacyContent;

    /**
     * Each field's current value is copied from the Builder. Later setter calls on the same
     * Builder reassign only the Builder's fields, so they do not change a config that has already
     * been built.
     */
    private SdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.baseUrl = builder.baseUrl;
        this.payApi = builder.payApi;
        this.payQuery = builder.payQuery;
        this.wxAppId = builder.wxAppId;
        this.wxAppSecret = builder.wxAppSecret;
        this.wxMchId = builder.wxMchId;
        this.wxMchKey = builder.wxMchKey;
        this.wxKefu = builder.wxKefu;
        this.packageName = builder.packageName;
        this.mainActivityClass = builder.mainActivityClass;
        this.basicActivityClass = builder.basicActivityClass;
        this.umEngConfig = builder.umEngConfig;
        this.accountUrl = builder.accountUrl;
        this.privacyUrl = builder.privacyUrl;
        this.privacyContent = builder.privacyContent;
    }

    /**
     * Each getter returns the stored value unchanged. It may be null for any setting the Builder
     * never received, except packageName.
     */
    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPayApi() {
        return payApi;
    }

    public String getPayQuery() {
        return payQuery;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public String getWxMchId() {
        return wxMchId;
    }

    public String getWxMchKey() {
        return wxMchKey;
    }

    public String getWxKefu() {
        return wxKefu;
    }

    public String getPackageName() {
        return packageName;
    }

    public Class getMainActivityClass() {
        return mainActivityClass;
    }

    public Class getBasicActivityClass() {
        return basicActivityClass;
    }

    /**
     * Returns the same UMengConfig object that was given to the Builder, not a copy.
     */
    public UMengConfig getUmEngConfig() {
        return umEngConfig;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getPrivacyContent() {
        return privacyContent;
    }

    /**
     * Setters accept any value, including null, and validate nothing. If a setter is called twice,
     * the last value wins.
     */
    public static class Builder {
        private String appId;
        private String appKey;
        private String baseUrl;
        private String payApi;
        private String payQuery;
        private String wxAppId;
        private String wxAppSecret;
        private String wxMchId;
        private String wxMchKey;
        private String wxKefu;
        /**
         * Unlike every other field, this starts as an empty string rather than null, so
         * getPackageName() on a config built without it is non-null.
         */
        private String packageName = "";
        private Class mainActivityClass;
        private Class basicActivityClass;
        private UMengConfig umEngConfig;
        private String accountUrl;
        private String privacyUrl;
        private String privacyContent;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder payApi(String payApi) {
            this.payApi = payApi;
            return this;
        }

        public Builder payQuery(String payQuery) {
            this.payQuery = payQuery;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder wxAppSecret(String wxAppSecret) {
            this.wxAppSecret = wxAppSecret;
            return this;
        }

        public Builder wxMchId(String wxMchId) {
            this.wxMchId = wxMchId;
            return this;
        }

        public Builder wxMchKey(String wxMchKey) {
            this.wxMchKey = wxMchKey;
            return this;
        }

        public Builder wxKefu(String wxKefu) {
            this.wxKefu = wxKefu;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder mainActivityClass(Class mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder basicActivityClass(Class basicActivityClass) {
            this.basicActivityClass = basicActivityClass;
            return this;
        }

        public Builder umEngConfig(UMengConfig umEngConfig) {
            this.umEngConfig = umEngConfig;
            return this;
        }

        public Builder accountUrl(String accountUrl) {
            this.accountUrl = accountUrl;
            return this;
        }

        public Builder privacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder privacyContent(String privacyContent) {
            this.privacyContent = privacyContent;
            return this;
        }

        /**
         * May be called more than once; each call creates a new, separate SdkConfig from the
         * Builder's values at that moment. Missing settings surface only where other code reads
         * them.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
