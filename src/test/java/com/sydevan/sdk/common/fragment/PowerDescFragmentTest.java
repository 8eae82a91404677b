/*
 * Robolectric tests that reach PowerDescFragment in two ways, flip its sb_state switch and answer
 * the confirmation AlertDialog. The stored privacy value shows the mode: 2 after basic mode is
 * switched on, 0 after it is switched off. On a confirmed restart, a SecurityManager turns
 * System.exit into an exception. The test then expects status 0, a killed process and a queued
 * SplashActivity launch.
 */
package com.sydevan.sdk.common.fragment;

import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.pages;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.CompoundButton;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.valletor.bookkeeping.AppRunner;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

/**
 * The basic-mode page: switched on from the privacy refusal, off from the Accounting page. Both
 * confirmations restart the app the way the page does it (launcher intent, process killed,
 * System.exit); the test keeps the JVM alive by refusing that one exit.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerDescFragmentTest {

    /**
     * Allows every permission except exit, which becomes a SecurityException whose message carries
     * the status, such as "exit 0".
     */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Before
    public void setUp() {
        // Killed pids are static across tests; clearing them stops wasKilled from seeing an
        // earlier test's kill.
        ShadowProcess.clearKilledProcesses();
    }

    private static CompoundButton flip(Activity page) {
        // The page opens after navigation, so flip waits for it before clicking.
        waitFor("the basic-mode page", () -> pages(page).contains("PowerDescFragment"));
        CompoundButton state = page.findViewById(R.id.sb_state);
        state.performClick();
        return state;
    }

    /** Answers the confirmation with the button that has this text. */
    private static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Uses the positive button when its text matches, otherwise the negative one. The next
        // assert fails if the text is on neither.
        int which = text.equals(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString())
                ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
        assertEquals(text, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        // Runs the work the click posted to the main thread, which includes any restart.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms, and checks that the app restarts from its launcher. */
    @SuppressWarnings("removal")
    private static void confirmAndRestart(Activity page, String text) {
        System.setSecurityManager(new NoExit());
        try {
            answer(text);
            // Reaching here means the click returned without calling exit.
            throw new AssertionError("no restart");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removed in finally so the manager never outlives this check, pass or fail.
            System.setSecurityManager(null);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void refusingThePrivacyPromptThenSwitchingBasicModeOn() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The prompt is refused twice in a row. The first refusal shows it again, and the second
        // leads on to the basic-mode page.
        for (int i = 0; i < 2; i++) {
            waitFor("the privacy prompt", () -> splash.findViewById(R.id.power_btn_disagree) != null
                    && splash.findViewById(R.id.power_btn_disagree).isShown());
            splash.findViewById(R.id.power_btn_disagree).performClick();
        }
        AppRunner.idleFor(1000);
        Activity page = follow(splash);

        CompoundButton state = flip(page);
        assertTrue(state.isChecked());
        confirmAndRestart(page, "确认开启");
        // Basic mode is stored as privacy value 2.
        assertEquals(2, SettingUtils.isAgreePrivacy());
    }

    @Test
    public void switchingBasicModeOffFromTheAccountingPage() {
        // Both the stored value and the SDK's in-memory copy are set to 2 before start, so the app
        // opens in basic mode on the Accounting page.
        SettingUtils.setIsAgreePrivacy(2);
        SydevanSdk.agreePrivacy = 2;
        Activity accounting = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The settings button on the Accounting page leads to the basic-mode page.
        accounting.findViewById(R.id.basefun_btn_set).performClick();
        Activity page = follow(accounting);

        // Thinking again keeps basic mode: the switch goes back on and the page stays.
        CompoundButton state = flip(page);
        // Flipping unchecks the switch. Answering 再想想 checks it again, leaves the page open and
        // keeps the value at 2.
        answer("再想想");
        assertTrue(state.isChecked());
        assertFalse(page.isFinishing());
        assertEquals(2, SettingUtils.isAgreePrivacy());

        flip(page);
        confirmAndRestart(page, "确认关闭");
        // Leaving basic mode resets the privacy value to 0, not agreed.
        assertEquals(0, SettingUtils.isAgreePrivacy());
    }
}
