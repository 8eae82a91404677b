// Plain stand-in of the Pangle (CSJ) ad SDK (not served here): the app's privacy answers for
// mediated ads.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {

    public abstract boolean isLimitPersonalAds();

    public abstract boolean isProgrammaticRecommend();
}
