// Plain stand-in of the TopOn ad SDK (not served here): revenue of a shown ad.
package com.anythink.core.api;

public interface ATAdRevenueListener {

    void onAdRevenuePaid(ATAdInfo adInfo);
}
