/*
 * Runs the chain from the launcher SplashActivity with no backend running, so every config request
 * fails and the chain still has to go on. One test agrees to privacy and checks the home tab, then
 * saves a screenshot, which NATIVE graphics mode lets Robolectric draw. Another refuses twice to
 * reach the basic-mode page, then starts again with privacy stored as 2 and expects the keypad
 * page alone. The last opens XPageTransferActivity by page name, once with a known name and once
 * with an unknown one.
 */
package com.valletor.bookkeeping.activity;

import static com.valletor.bookkeeping.AppRunner.click;
import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.pages;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sydevan.sdk.common.utils.SettingUtils;
import com.valletor.bookkeeping.AppRunner;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.core.XPageTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start chain from the launcher activity. No backend runs here, so the config requests fail and
 * the chain goes on, as SplashHelper handles it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** The start command (README): agrees to the privacy prompt and prints the screen reached. */
    @Test
    public void agreeingReachesTheHomeTab() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(splash, R.id.power_btn_agree);
        // follow waits for the splash to start MainActivity, which happens only after the failed
        // requests have been handled.
        Activity main = follow(splash);

        assertTrue(main instanceof MainActivity);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("[IndexFragment]", pages(main).toString());
        // Agreement is stored as 1.
        assertEquals(1, SettingUtils.isAgreePrivacy());
        // Writes target/screenshots/start.png and prints the activity, its pages and the visible
        // texts.
        AppRunner.printScreen(main, "start");
    }

    /** Refusing twice opens the basic-mode page; a start in basic mode opens the keypad alone. */
    @Test
    public void refusingLeadsToBasicMode() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The prompt needs two refusals; the idleFor below lets the delayed navigation run before
        // follow looks for it.
        click(splash, R.id.power_btn_disagree);
        click(splash, R.id.power_btn_disagree);
        AppRunner.idleFor(1000);
        Activity basic = follow(splash);
        assertEquals("[PowerDescFragment]", pages(basic).toString());

        // Both the stored setting and the SDK's static field are set to 2, so the new splash takes
        // the basic-mode path.
        SettingUtils.setIsAgreePrivacy(2);
        com.sydevan.sdk.SydevanSdk.agreePrivacy = 2;
        Activity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity accounting = follow(next);
        assertEquals("[AccountingFragment]", pages(accounting).toString());
        assertEquals(View.VISIBLE, accounting.findViewById(R.id.basefun_btn_set).getVisibility());
    }

    @Test
    public void transferOpensAPageByNameAndClosesOnAnUnknownOne() {
        // The pageName extra picks the page to open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XPageTransferActivity.class).putExtra("pageName", "关于");
        Activity about = Robolectric.buildActivity(XPageTransferActivity.class, intent).setup().get();
        waitFor("the about page", () -> pages(about).contains("AboutFragment"));

        // Reuses the same intent with the name replaced; a name that matches no page finishes the
        // activity during setup and shows a toast.
        intent.putExtra("pageName", "没有这个页面");
        Activity unknown = Robolectric.buildActivity(XPageTransferActivity.class, intent).setup().get();
        assertTrue(unknown.isFinishing());
        assertEquals("页面未找到！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
