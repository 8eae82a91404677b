package com.valletor.bookkeeping.widget.dialog;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;

import com.xuexiang.xutil.XUtil;
import com.valletor.bookkeeping.R;

import per.goweii.anylayer.AnyLayer;

public class LoadingDialogMask {

    private static AnyLayer maskLayer;

    public static void dismiss() {
        if (maskLayer != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                maskLayer.B();
            } else {
                final AnyLayer oldLayer = maskLayer;
                XUtil.j(new Runnable() {
                    @Override
                    public void run() {
                        oldLayer.B();
                    }
                });
            }
        }

    }

    public static void showWithMessage(Context context, String msg, boolean replaceAble) {
        final String text = msg.isEmpty() ? "请稍后..." : msg;
        show(context, text);
    }

    public static void show(Context context, String msg) {
        // the mask layout shows no message text
        msg.isEmpty();
        if (maskLayer != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (maskLayer.J()) {
                    maskLayer.B();
                }
            } else {
                // the field is replaced below before this runs
                final AnyLayer oldLayer = maskLayer;
                XUtil.j(new Runnable() {
                    @Override
                    public void run() {
                        if (oldLayer.J()) {
                            oldLayer.B();
                        }
                    }
                });
            }
            maskLayer = null;
        }

        maskLayer = AnyLayer.c0(context)
                .z(R.layout.dialog_loading_mini)
                .v(R.color.app_color_gray08)
                .E(Gravity.CENTER)
                .y(false)
                .x(false)
                .w(new AnyLayer.IDataBinder() {
                    @Override
                    public void a(AnyLayer layer) {

                    }
                });

        if (Looper.getMainLooper() == Looper.myLooper()) {
            maskLayer.P();
        } else {
            XUtil.j(new Runnable() {
                @Override
                public void run() {
                    maskLayer.P();
                }
            });
        }
    }

}
