/*
 * Checks MainActivity's ad handling and its back key against a local backend server, with privacy
 * already agreed, so the splash leads straight on to MainActivity. Each test sets the backend's
 * switches and ad JSON before building the splash, because MainActivity is created with what the
 * server returns. No ad is ever filled here. The tests therefore assert on the banner slot, the
 * timed task indexes in AdControl, the codes passed to ad listeners, and that no dialog is left
 * blocking the screen.
 */
package com.valletor.bookkeeping.activity;

import static com.valletor.bookkeeping.AppRunner.click;
import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.anythink.banner.api.ATBannerView;
import com.sydevan.sdk.ad.AdControl;
import com.sydevan.sdk.ad.listener.AdListener;
import com.sydevan.sdk.ad.toponad.InterstitialAd;
import com.valletor.backend.BackendServer;
import com.valletor.bookkeeping.AppBackend;
import com.valletor.bookkeeping.AppRunner;
import com.valletor.bookkeeping.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What MainActivity does for ads (banner slot, timed tasks, tab interstitial) and on the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAdsTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.start();
        // Stored agreement makes the splash skip the privacy prompt, so follow reaches
        // MainActivity.
        AppBackend.agreedBefore();
    }

    @After
    public void tearDown() {
        AppBackend.stop(backend);
    }

    @Test
    public void withAdsOnTheBannerSlotAndTheTimedAdsRunWithoutAnAd() {
        backend.setSwitch("isOpenAd", true);
        // One interstitial task at 10 and one reward task at 20. The two idleFor calls below
        // advance the clock to 10 s and then 20 s, moving each index from 0 to 1. tabShowDelayed 0
        // removes the wait before a tab interstitial.
        backend.setAdJson("{\"interstitialAdMode\":[10],\"rewardAdCoerceMode\":[20],\"tabShowDelayed\":0}");
        Activity main = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());

        ViewGroup slot = main.findViewById(R.id.fl_banner_ad);
        // The banner view is added to the slot even though no ad fills it.
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof ATBannerView);

        AppRunner.idleFor(10000);
        assertEquals(1, AdControl.currentInterstitialAdTaskIndex);
        AppRunner.idleFor(10000);
        assertEquals(1, AdControl.currentRewardAdTaskIndex);

        // The tab switch must land on page 1 and leave no dialog showing, though the tab
        // interstitial finds no ad.
        click(main, R.id.item_statistics);
        AppRunner.idleFor(2000);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertFalse(main.isFinishing());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }

    /**
     * With no interstitial filled, the show that waits for a load hears 2 when its wait times out,
     * and a show made during that wait hears 2 when its own load fails.
     */
    @Test
    public void withAdsOnAnInterstitialThatNeverLoadsReportsFailureToEachCaller() {
        backend.setSwitch("isOpenAd", true);
        Activity main = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        List<Integer> waiting = new ArrayList<>();
        List<Integer> during = new ArrayList<>();

        // Two shows back to back: the first waits for a load, and the second is made during that
        // wait.
        InterstitialAd.showInterstitialAd(main, codesInto(waiting));
        InterstitialAd.showInterstitialAd(main, codesInto(during));
        AppRunner.idleFor(1000);
        // After 1 s of looper time, the second caller has already heard 2 from its failed load,
        // while the first is still waiting.
        assertEquals(Collections.singletonList(2), during);
        // The first caller hears only when its wait times out, so this polls in real time, up to
        // waitFor's 10 s.
        waitFor("the wait for an interstitial to time out", () -> !waiting.isEmpty());
        assertEquals(Collections.singletonList(2), waiting);
    }

    /**
     * Records each callback code in order; onClose records nothing.
     */
    private static AdListener codesInto(List<Integer> codes) {
        return new AdListener() {
            @Override
            public void onCallBack(int code) {
                codes.add(code);
            }

            @Override
            public void onClose() {
            }
        };
    }

    @Test
    public void withAdsOffTheSlotStaysEmptyAndTheBackKeyAsksBeforeLeaving() {
        // No switches are set, so ads are off and the banner slot stays empty.
        Activity main = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.fl_banner_ad)).getChildCount());

        // A back key-down shows the exit prompt instead of finishing; cancel must hide it and keep
        // the activity open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("the exit prompt", () -> visibleTexts(main).contains("确定要退出吗？"));
        click(main, R.id.tv_cancel);
        AppRunner.idleFor(1000);
        assertFalse(visibleTexts(main).contains("确定要退出吗？"));
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // click waits for the exit button of the second prompt to be shown, and the tap finishes
        // the activity at once.
        click(main, R.id.btn_exit);
        assertTrue(main.isFinishing());
    }
}
