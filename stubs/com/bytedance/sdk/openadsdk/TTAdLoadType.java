// Plain stand-in of the Pangle (CSJ) ad SDK (not served here): how a request is meant to be used.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
