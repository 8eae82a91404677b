// Plain stand-in of the Pangle (CSJ) ad SDK (not served here): slot and price of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {

    String getSlotId();

    String getEcpm();
}
