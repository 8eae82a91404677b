/*
 * Callback for a shown ad: a numeric status code and a close event.
 */
package com.sydevan.sdk.ad.listener;

public interface AdListener {

    void onCallBack(int code);

    void onClose();
}
