/*
 * Robolectric tests that start the app from SplashActivity against a local backend server, select
 * Mine's tab, click the budget row and check which gate appears: none, the reward sheet, the
 * reward layer or the recharge dialog. Each test sets its switches before mineTab() starts the
 * app. setUp records earlier privacy consent and tearDown stops the server, so every test begins
 * with a fresh server.
 */
package com.sydevan.sdk.common.dialog;

import static com.valletor.bookkeeping.AppRunner.click;
import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.pages;
import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.sdk.R;
import com.sydevan.sdk.common.fragment.RechargeFragment;
import com.valletor.backend.BackendServer;
import com.valletor.bookkeeping.AppBackend;
import com.valletor.bookkeeping.AppRunner;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.activity.SplashActivity;
import com.xuexiang.xpage.core.PageOption;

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
 * The VIP gate on Mine's budget row, as the stand-in's switches set it for a user who agreed to the
 * privacy prompt before.
 */
@RunWith(RobolectricTestRunner.class)
public class VipDialogTest {

    /**
     * setUp starts this server, the tests set its switches, and tearDown stops it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppBackend.start();
        AppBackend.agreedBefore();
    }

    @After
    public void tearDown() {
        AppBackend.stop(backend);
    }

    /**
     * Starts the app at SplashActivity, takes the activity it leads to as MainActivity and selects
     * tab 3, where the budget row is.
     */
    private static Activity mineTab() {
        Activity main = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ((MainActivity) main).setCurrent(3);
        return main;
    }

    private static String pageStartedFrom(Activity activity) {
        // getNextStartedActivity also removes the intent from Robolectric's queue, so a second
        // call sees the next start or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getStringExtra(PageOption.KEY_PAGE_CLASS);
    }

    @Test
    public void withEverySwitchOffTheGatedActionGoesOn() {
        Activity main = mineTab();
        click(main, R.id.ll_budget);
        // With no switch on, there is no gate and the click opens BudgetFragment directly.
        assertEquals("[BudgetFragment]", pages(follow(main)).toString());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        assertFalse(visibleTexts(main).contains("会员专属功能"));
    }

    @Test
    public void withAdsOnAndNoAdFilledTheSheetShowsAndTheActionDoesNotGoOn() {
        backend.setSwitch("isOpenAd", true);
        Activity main = mineTab();

        click(main, R.id.ll_budget);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The isOpenAd switch alone makes the gate a BottomSheetDialog.
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        assertEquals("看视频VIP权限免费得", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        sheet.findViewById(R.id.iv_close).performClick();
        // Closing the sheet must start no page.
        assertFalse(sheet.isShowing());
        assertNull(pageStartedFrom(main));

        // The sheet plays the reward ad by itself after 5 s; the stand-in fills none.
        click(main, R.id.ll_budget);
        Dialog autoPlay = ShadowDialog.getLatestDialog();
        // The play button is not clickable during the countdown.
        assertFalse(autoPlay.findViewById(R.id.btn_open_reward).isClickable());
        // After 5 s the sheet closes to play the ad. Two more seconds let the empty load finish,
        // and still no page starts.
        AppRunner.idleFor(5000);
        assertFalse(autoPlay.isShowing());
        AppRunner.idleFor(2000);
        assertNull(pageStartedFrom(main));

        click(main, R.id.ll_budget);
        // The sheet's open-VIP button skips the ad and leads to the recharge page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_vip).performClick();
        assertEquals(RechargeFragment.class.getName(), pageStartedFrom(main));
    }

    /** Reward mode 2 from the stand-in's adJson: the simpler layer instead of the sheet. */
    @Test
    public void withRewardModeTwoTheRewardLayerShowsAndNoAdMeansNoAction() {
        backend.setSwitch("isOpenAd", true);
        backend.setAdJson("{\"rewardAdMode\":2}");
        Activity main = mineTab();

        click(main, R.id.ll_budget);
        // The layer shows through the activity's own views, so the test waits for its text instead
        // of looking for a dialog.
        waitFor("the reward layer", () -> visibleTexts(main).contains("看视频解锁会员权限"));
        assertTrue(visibleTexts(main).contains("看1个可获得免广告权限"));
        click(main, R.id.btn_open_ad);
        // The ad button loads no ad here. After 2 s the layer is gone and no page has started.
        AppRunner.idleFor(2000);
        assertFalse(visibleTexts(main).contains("看视频解锁会员权限"));
        assertNull(pageStartedFrom(main));
    }

    /**
     * The Pangle reward ad: a show made while a silent preload is loading is answered by that
     * load, here with 2 as the stand-in fills none.
     */
    @Test
    public void aPangleRewardShowMadeWhileAPreloadLoadsHearsThatLoad() {
        Activity main = mineTab();
        List<Integer> codes = new ArrayList<>();
        com.sydevan.sdk.ad.panglin.RewardAd.preloadRewardAd(main);
        // The show is called before the preload has finished, so its callback waits on that load.
        com.sydevan.sdk.ad.panglin.RewardAd.showRewardAd(main, codes::add);
        AppRunner.idleFor(1000);
        // Exactly one callback arrives, with code 2, so the show does not start a second load.
        assertEquals(Collections.singletonList(2), codes);
        // Drops the cached preload so the shared reward state does not reach later tests.
        com.sydevan.sdk.ad.panglin.RewardAd.clearCache();
    }

    @Test
    public void withRechargeOnlyTheVipDialogOffersRechargeAndCloseStopsTheAction() {
        // With isOpenRecharge as the only switch, the gate is the VIP dialog with no video offer.
        backend.setSwitch("isOpenRecharge", true);
        Activity main = mineTab();

        click(main, R.id.ll_budget);
        waitFor("the VIP dialog", () -> visibleTexts(main).contains("会员专属功能"));
        assertFalse(visibleTexts(main).contains("看视频解锁"));
        // Closing the dialog must start no page.
        click(main, R.id.iv_close);
        AppRunner.idleFor(1000);
        assertFalse(visibleTexts(main).contains("会员专属功能"));
        assertNull(pageStartedFrom(main));

        click(main, R.id.ll_budget);
        // The confirm button is the one that leads to recharge.
        click(main, R.id.btn_confirm);
        AppRunner.idleFor(1000);
        assertEquals(RechargeFragment.class.getName(), pageStartedFrom(main));
    }
}
