/*
 * Writes each ad-source bidding and loading event the ad SDK reports to the Android log at info
 * level, with the ad info's text and, for failures, the full error text. The class keeps no state
 * beyond its log tag and changes nothing in the app.
 */
package com.sydevan.sdk.ad.toponad;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

public class ATAdSourceStatusListenerImpl implements ATAdSourceStatusListener {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdSourceBiddingAttempt: "+atAdInfo.toString());
    }

    @Override
    public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdSourceBiddingFilled: "+atAdInfo.toString());
    }

    @Override
    public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
        Log.i(TAG, "onAdSourceBiddingFail Info: "+atAdInfo.toString());
        // The info line is always written; the error line only when the failure comes with an
        // error object.
        if (adError != null) {
            Log.i(TAG, "onAdSourceBiddingFail error: "+adError.getFullErrorInfo());
        }
    }

    @Override
    public void onAdSourceAttempt(ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdSourceAttempt: "+atAdInfo.toString());
    }

    @Override
    public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdSourceLoadFilled: "+atAdInfo.toString());
    }

    @Override
    public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
        Log.i(TAG, "onAdSourceLoadFail Info: "+atAdInfo.toString());
        Log.i(TAG, "onAdSourceLoadFail error: "+adError.getFullErrorInfo());
    }
}
