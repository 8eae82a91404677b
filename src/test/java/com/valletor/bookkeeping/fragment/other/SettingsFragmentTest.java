/*
 * Drives the settings screen under Robolectric. It first stores user info built from
 * UniqueDeviceIdTool.UserId in both DbHelper and SettingUtils. It then starts MainActivity and a
 * XPageTransferActivity whose pageName extra selects the settings page, and waits for that page.
 * The answerLogout helper is called twice, cancel before confirm, so the confirm step starts from
 * the logged-in state the cancel step is checked to leave alone.
 */
package com.valletor.bookkeeping.fragment.other;

import static com.valletor.bookkeeping.AppRunner.pages;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.sydevan.sdk.common.utils.UniqueDeviceIdTool;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.core.XPageTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings page opened by name: logout asks first, then logs the local user out and leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Expects the settings page already in settings; the dialog answered is the latest one, which
     * the logout click opened, and button is an AlertDialog BUTTON_ constant.
     */
    private static void answerLogout(Activity settings, int button) {
        settings.findViewById(R.id.menu_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Runs the work the click posted to the main thread, so the checks that follow see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutLogsTheLocalUserOutAndClosesTheApp() {
        // User info lives in both DbHelper and SettingUtils, so both are set from the same object.
        DbHelper.setUserInfo(UniqueDeviceIdTool.UserId);
        SettingUtils.setUserInfo(DbHelper.userInfo);
        // Built first so the test can check that logout finishes it too.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XPageTransferActivity.class).putExtra("pageName", "设置");
        Activity settings = Robolectric.buildActivity(XPageTransferActivity.class, intent).setup().get();
        // Waits until pages(settings) lists SettingsFragment before touching the page's views.
        waitFor("the settings page", () -> pages(settings).contains("SettingsFragment"));

        // Cancelling must change nothing: still logged in, activity still open.
        answerLogout(settings, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(SettingUtils.getUserInfo().getIsLogin());
        assertFalse(settings.isFinishing());

        // Confirming clears the login flag in both stores and finishes both activities.
        answerLogout(settings, AlertDialog.BUTTON_POSITIVE);
        assertFalse(SettingUtils.getUserInfo().getIsLogin());
        assertFalse(DbHelper.userInfo.getIsLogin());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }
}
