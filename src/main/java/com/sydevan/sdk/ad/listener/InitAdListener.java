/*
 * Reports the outcome of ad SDK start-up as one numeric code.
 */
package com.sydevan.sdk.ad.listener;

public interface InitAdListener {

    /**
     * 1：初始化成功，2：初始化失败
     */
    void onCallBack(int code);
}
