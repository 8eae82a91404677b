/*
 * Builds IProgressLoader instances for a given context, optionally showing a message text.
 */
package com.sydevan.sdk.common.loader;

import android.content.Context;

import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;

public interface IProgressLoaderFactory {
    IProgressLoader create(Context context);
    IProgressLoader create(Context context, String msg);
}
