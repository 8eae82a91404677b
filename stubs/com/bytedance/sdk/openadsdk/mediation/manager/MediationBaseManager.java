// Plain stand-in of the Pangle (CSJ) ad SDK (not served here): mediation details of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {

    MediationAdEcpmInfo getShowEcpm();
}
