/*
 * Holds the analytics and push settings: an app key, a message secret, a master secret and the id
 * and key fields for each named push channel. Values are set only through Builder and read only
 * through getters, so a built config does not change. SplashHelper builds a new one when the
 * server sends new values, and it leaves appMasterSecret at its default.
 */
package com.sydevan.sdk;

/**
 * Sydevan-友盟SDK的配置，定义一些常用的配置项
 */
public class UMengConfig {

    private String appKey;
    private String messageSecret;
    private String appMasterSecret;
    private String miId;
    private String miKey;
    private String meiZuId;
    private String meiZuKey;
    private String oppoKey;
    private String oppoSecret;
    /**
     * Private, so instances come only from Builder.build, which copies each of the builder's nine
     * fields.
     */
    private UMengConfig(Builder builder) {
        this.appKey = builder.appKey;
        this.messageSecret = builder.messageSecret;
        this.appMasterSecret = builder.appMasterSecret;
        this.miId = builder.miId;
        this.miKey = builder.miKey;
        this.meiZuId = builder.meiZuId;
        this.meiZuKey = builder.meiZuKey;
        this.oppoKey = builder.oppoKey;
        this.oppoSecret = builder.oppoSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getMessageSecret() {
        return messageSecret;
    }

    public String getAppMasterSecret() {
        return appMasterSecret;
    }

    public String getMiId() {
        return miId;
    }

    public String getMiKey() {
        return miKey;
    }

    public String getMeiZuId() {
        return meiZuId;
    }

    public String getMeiZuKey() {
        return meiZuKey;
    }

    public String getOppoKey() {
        return oppoKey;
    }

    public String getOppoSecret() {
        return oppoSecret;
    }

    /**
     * Every field starts as an empty string, so the getter for a field that was never set returns
     * "" rather than null. A setter given null stores null, and a second call to the same setter
     * overwrites the earlier value. Each setter returns the builder, so calls can be chained.
     */
    public static class Builder {
        private String appKey = "";
        private String messageSecret = "";
        private String appMasterSecret = "";
        private String miId = "";
        private String miKey = "";
        private String meiZuId = "";
        private String meiZuKey = "";
        private String oppoKey = "";
        private String oppoSecret = "";


        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder messageSecret(String messageSecret) {
            this.messageSecret = messageSecret;
            return this;
        }


        public Builder appMasterSecret(String appMasterSecret) {
            this.appMasterSecret = appMasterSecret;
            return this;
        }
        public Builder miId(String miId) {
            this.miId = miId;
            return this;
        }
        public Builder miKey(String miKey) {
            this.miKey = miKey;
            return this;
        }
        public Builder meiZuId(String meiZuId) {
            this.meiZuId = meiZuId;
            return this;
        }
        public Builder meiZuKey(String meiZuKey) {
            this.meiZuKey = meiZuKey;
            return this;
        }
        public Builder oppoKey(String oppoKey) {
            this.oppoKey = oppoKey;
            return this;
        }
        public Builder oppoSecret(String oppoSecret) {
            this.oppoSecret = oppoSecret;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current values, so the builder can be
         * changed and built again.
         */
        public UMengConfig build() {
            return new UMengConfig(this);
        }
    }
}
