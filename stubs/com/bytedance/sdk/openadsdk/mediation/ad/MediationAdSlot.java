// Plain stand-in of the Pangle (CSJ) ad SDK (not served here): mediation settings of a request,
// kept as given.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    private final boolean muted;

    private MediationAdSlot(Builder builder) {
        muted = builder.muted;
    }

    public static class Builder {
        private boolean muted;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
