// Plain stand-in of the TopOn ad SDK (not served here): placement and price of a filled ad. The
// stand-in never fills a load, so it never hands one out.
package com.anythink.core.api;

public class ATAdInfo {

    private final String placementId;
    private final double ecpm;

    ATAdInfo(String placementId, double ecpm) {
        this.placementId = placementId;
        this.ecpm = ecpm;
    }

    public String getPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + ecpm + "}";
    }
}
