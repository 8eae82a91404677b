// Plain stand-in of the TopOn ad SDK (not served here): how a shown splash ad was dismissed. The
// stand-in never shows one, so it never hands this out.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {

    private final int dismissType;

    ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
