package com.sydevan.sdk.common.dialog;

import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.valletor.bookkeeping.core.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shared loading dialog and mask called from a worker thread, the way they post their work to
 * the main thread: one shows at a time and the last one asked for is the one on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    private static void onWorker(Runnable action) throws InterruptedException {
        Thread worker = new Thread(action);
        worker.start();
        // join waits until the worker has posted its work, so the next idle() runs that work on
        // the main thread.
        worker.join();
    }

    private static long showing() {
        // getShownDialogs also keeps dismissed dialogs, so only the ones still showing are
        // counted.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    /** A second show replaces the first; a dismiss still queued leaves the dialog shown after it. */
    @Test
    public void dialogFromAWorkerThread() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        onWorker(() -> LoadingDialog.show(activity, ""));
        // The main looper is paused in the test, so posted work runs only when idle() is called.
        shadowOf(Looper.getMainLooper()).idle();
        onWorker(() -> LoadingDialog.show(activity, ""));
        shadowOf(Looper.getMainLooper()).idle();
        // Two shows leave one dialog on screen, because the second replaced the first.
        assertEquals(1, showing());

        onWorker(LoadingDialog::dismiss);
        // The worker's dismiss is still queued when this show is called on the main thread. After
        // idle the dialog must still be up, so the last request wins.
        LoadingDialog.show(activity, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, showing());
        assertTrue(LoadingDialog.isLoading());
    }

    /** The same for the mask, which shows the text it is given. */
    @Test
    public void maskFromAWorkerThread() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        onWorker(() -> LoadingDialogMask.show(activity, "下单中"));
        shadowOf(Looper.getMainLooper()).idle();
        onWorker(() -> LoadingDialogMask.show(activity, "支付中"));
        shadowOf(Looper.getMainLooper()).idle();
        // The second text replaced the first instead of stacking a second mask.
        assertTrue(visibleTexts(activity).contains("支付中"));
        assertFalse(visibleTexts(activity).contains("下单中"));

        onWorker(LoadingDialogMask::dismiss);
        LoadingDialogMask.show(activity, "查询中");
        shadowOf(Looper.getMainLooper()).idle();
        // An exact list, so no earlier mask text is left behind.
        assertEquals("[查询中]", visibleTexts(activity).toString());
    }
}
