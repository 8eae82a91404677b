/*
 * Shows one shared loading dialog at a time through a static MiniLoadingDialogLoader. show first
 * drops any dialog it holds, then creates and shows a new one for the given context, while dismiss
 * hides and releases it. Both touch the dialog directly on the main thread and otherwise post the
 * work with XUtil.runOnUiThread, so calls from background threads take effect later.
 */
package com.sydevan.sdk.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.sydevan.sdk.common.loader.MiniLoadingDialogLoader;
import com.xuexiang.xutil.XUtil;

public class LoadingDialog {

    private static MiniLoadingDialogLoader dialog;

    /**
     * msg must be non-null, as isEmpty is called on it; an empty msg shows 请稍后... (please wait). A
     * finishing or destroyed Activity returns at once and leaves any current dialog in place;
     * other Context types skip that check.
     */
    public static void show(Context context, final String msg) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        String textMsg = msg;
        if (textMsg.isEmpty()) {
            textMsg = "请稍后...";
        }
        if (dialog != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (dialog != null && dialog.isLoading()) {
                    try {
                        dialog.dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                final MiniLoadingDialogLoader oldDialog = dialog;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (oldDialog != null && oldDialog.isLoading()) {
                            try {
                                oldDialog.dismissLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            // Cleared right away even when the dismissal is only posted to the UI thread. The
            // posted task keeps the old dialog, so it does not see the new one.
            dialog = null;
        }

        // On the main thread the field was just cleared, so a fresh dialog is always built here
        // with this context and message.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (dialog == null) {
                dialog = new MiniLoadingDialogLoader(context, textMsg);
            }
            if (!dialog.isLoading()) {
                try {
                    dialog.showLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // textMsg is reassigned above, so the anonymous Runnable needs this effectively final
            // copy.
            String finalMsg = textMsg;
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field is read when the task runs: if an earlier posted show has already
                    // set it, that dialog is reused and this call's context and message are not
                    // applied.
                    if (dialog == null) {
                        dialog = new MiniLoadingDialogLoader(context, finalMsg);
                    }
                    if (dialog != null && !dialog.isLoading()) {
                        try {
                            dialog.showLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * On the main thread the field is cleared only when the dialog is still loading; a dialog that
     * is not loading stays referenced. A posted dismissal sets the field to null whatever dialog
     * it holds when the task runs.
     */
    public static void dismiss() {
        if (dialog != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (dialog != null && dialog.isLoading()) {
                    try {
                        dialog.dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        dialog = null;
                    }
                }
            } else {
                final MiniLoadingDialogLoader oldDialog = dialog;
                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (oldDialog != null && oldDialog.isLoading()) {
                            try {
                                oldDialog.dismissLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                dialog = null;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns false when no dialog is held, including the time between a posted show and the
     * moment it runs.
     */
    public static boolean isLoading() {
        if (dialog != null) {
            return dialog.isLoading();
        }
        return false;
    }

}
