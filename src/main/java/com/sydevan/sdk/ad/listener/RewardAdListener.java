/*
 * Single-method callback that receives a numeric result code for a reward ad.
 */
package com.sydevan.sdk.ad.listener;

public interface RewardAdListener {

    void onCallBack(int code);
}
