/*
 * Static entry point that sends both create overloads through one fixed private factory, and that
 * factory builds a MiniLoadingDialogLoader each time. The one-argument form uses that loader's
 * default message.
 */
package com.sydevan.sdk.common.loader;

import android.content.Context;

import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;

/**
 * 进度加载框的创建入口，默认创建迷你加载框
 */
public class ProgressLoader {

    /**
     * Set once at class load and final, so each call creates a new dialog of the same kind.
     */
    private static final IProgressLoaderFactory sFactory = new IProgressLoaderFactory() {
        @Override
        public IProgressLoader create(Context context) {
            return new MiniLoadingDialogLoader(context);
        }

        @Override
        public IProgressLoader create(Context context, String msg) {
            return new MiniLoadingDialogLoader(context, msg);
        }
    };

    public static IProgressLoader create(Context context) {
        return sFactory.create(context);
    }

    public static IProgressLoader create(Context context, String msg) {
        return sFactory.create(context, msg);
    }
}
