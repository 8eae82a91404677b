/*
 * Logs each paid-revenue event from the ad SDK under the fixed tag ToponAd, with the ad info's
 * text.
 */
package com.sydevan.sdk.ad.toponad;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;

public class AdRevenueListenerImpl implements ATAdRevenueListener {

    @Override
    public void onAdRevenuePaid(ATAdInfo atAdInfo) {
        Log.i("ToponAd", "onAdRevenuePaid: "+atAdInfo.toString());
    }
}
