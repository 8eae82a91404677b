/*
 * Shows a loading layer with AnyLayer and keeps at most one in a static field. show dismisses any
 * held layer, then always builds a new one from dialog_loading_mini, centered on a gray
 * background. Neither outside touches nor the back key close it, so only dismiss removes it. UI
 * calls run directly on the main thread and are otherwise posted with XUtil.runOnUiThread.
 */
package com.sydevan.sdk.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.sydevan.sdk.R;
import com.xuexiang.xutil.XUtil;

import per.goweii.anylayer.AnyLayer;

public class LoadingDialogMask {

    private static AnyLayer dialog;

    /**
     * msg must be non-null; when it is empty, the layout's own text in tv_tip_message is left as
     * it is. A finishing or destroyed Activity returns without touching the held layer.
     */
    public static void show(Context context, final String msg) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        final boolean hasMsg = !msg.isEmpty();
        if (dialog != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (dialog != null && dialog.isShow()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                final AnyLayer oldDialog = dialog;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (oldDialog != null && oldDialog.isShow()) {
                            try {
                                oldDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            // Dropped at once; the posted dismissal above keeps the old layer it has to close.
            dialog = null;
        }
        dialog = AnyLayer.with(context)
                .contentView(R.layout.dialog_loading_mini)
                .backgroundColorRes(R.color.app_color_gray08)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        if (hasMsg) {
                            ((TextView) anyLayer.getView(R.id.tv_tip_message)).setText(msg);
                        }
                    }
                });
        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The task reads the field when it runs, not the layer built here. If a newer show
            // replaced it, that layer is shown; if a main-thread dismiss set it to null, the
            // NullPointerException is caught and printed.
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Unlike LoadingDialog, this dismisses without checking isShow(). The reference is cleared in
     * finally, even if dismiss throws; off the main thread only while it still holds that layer.
     */
    public static void dismiss() {
        if (dialog != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dialog = null;
                }
            } else {
                // The posted task dismisses the layer held when it is posted, not a newer one.
                final AnyLayer oldDialog = dialog;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            oldDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Example: a background dismiss posts for layer A, then show sets the
                            // field to B before the task runs; A is closed and B stays held.
                            if (dialog == oldDialog) {
                                dialog = null;
                            }
                        }
                    }
                });
            }
        }
    }

}
