/*
 * Keeps one shared MiniLoadingDialogLoader in a static field and shows or dismisses it from any
 * thread. Dialog work runs directly on the main thread and is otherwise posted with
 * XUtil.runOnUiThread. show drops the current loader and builds a new one with the new text, while
 * dismiss closes the current loader but leaves it stored.
 */
package com.valletor.bookkeeping.widget.dialog;

import android.content.Context;
import android.os.Looper;

import com.xuexiang.xutil.XUtil;
import com.valletor.bookkeeping.core.http.loader.MiniLoadingDialogLoader;

public class LoadingDialog {

    /**
     * Shared by all callers; null until the first show, and set back to null whenever show or
     * showReplacing replaces it.
     */
    private static MiniLoadingDialogLoader loader;

    public static void dismiss() {
        if (loader != null) {
            // Off the main thread the dismissal is posted, with a captured reference so it closes
            // the loader that existed at call time.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                loader.dismissLoading();
            } else {
                final MiniLoadingDialogLoader oldLoader = loader;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        oldLoader.dismissLoading();
                    }
                });
            }
        }

    }

    /**
     * msg must not be null; an empty msg becomes the default waiting text. With replaceAble the
     * current loader is dismissed here, on the calling thread and without an isLoading check,
     * before show runs.
     */
    public static void showReplacing(Context context, String msg, boolean replaceAble) {
        final String text = msg.isEmpty() ? "请稍后..." : msg;

        if (replaceAble && loader != null) {
            loader.dismissLoading();
            loader = null;
        }
        show(context, text);
    }

    public static void show(Context context, String msg) {
        final String text = msg.isEmpty() ? "请稍后..." : msg;
        if (loader != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (loader.isLoading()) {
                    loader.dismissLoading();
                }
            } else {
                // the field is cleared below before this runs
                final MiniLoadingDialogLoader oldLoader = loader;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (oldLoader.isLoading()) {
                            oldLoader.dismissLoading();
                        }
                    }
                });
            }
            loader = null;
        }

        // On the main thread the field is null after the block above, so a new loader is created
        // at once; off the main thread the null check runs later, inside the posted task.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (loader == null) {
                loader = new MiniLoadingDialogLoader(context, text);
            }
            if (!loader.isLoading()) {
                loader.showLoading();
            }
        } else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loader == null) {
                        loader = new MiniLoadingDialogLoader(context, text);
                    }
                    if (!loader.isLoading()) {
                        loader.showLoading();
                    }
                }
            });
        }
    }

}
