/*
 * Shows a single full-screen AnyLayer mask with the mini loading layout, kept in a static field so
 * any thread can show or dismiss it. Each show dismisses the previous layer if it is showing, then
 * builds and shows a new one. UI calls run directly on the main thread and are otherwise posted
 * with XUtil.runOnUiThread.
 */
package com.valletor.bookkeeping.widget.dialog;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;

import com.xuexiang.xutil.XUtil;
import com.valletor.bookkeeping.R;

import per.goweii.anylayer.AnyLayer;

public class LoadingDialogMask {

    /**
     * The current layer; dismiss closes it but does not clear the field.
     */
    private static AnyLayer maskLayer;

    public static void dismiss() {
        if (maskLayer != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                maskLayer.dismiss();
            } else {
                final AnyLayer oldLayer = maskLayer;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        oldLayer.dismiss();
                    }
                });
            }
        }

    }

    /**
     * Maps an empty msg to the default text and delegates to show; replaceAble is not used, since
     * show replaces the layer on every call.
     */
    public static void showWithMessage(Context context, String msg, boolean replaceAble) {
        show(context, msg.isEmpty() ? "请稍后..." : msg);
    }

    public static void show(Context context, String msg) {
        // the mask layout shows no message text
        msg.isEmpty();
        if (maskLayer != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (maskLayer.isShow()) {
                    maskLayer.dismiss();
                }
            } else {
                // the field is replaced below before this runs
                final AnyLayer oldLayer = maskLayer;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (oldLayer.isShow()) {
                            oldLayer.dismiss();
                        }
                    }
                });
            }
            maskLayer = null;
        }

        // Built on the calling thread: a centred mini loading layout over the gray08 background
        // colour. Neither outside taps nor the back key can close it, so only dismiss removes it,
        // and the binder does nothing.
        maskLayer = AnyLayer.with(context)
                .contentView(R.layout.dialog_loading_mini)
                .backgroundColorRes(R.color.app_color_gray08)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer layer) {

                    }
                });

        // Off the main thread, showing is posted, and the posted task reads maskLayer when it
        // runs, not when it is posted.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            maskLayer.show();
        } else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    maskLayer.show();
                }
            });
        }
    }

}
