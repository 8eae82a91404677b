/*
 * Drives a first-time user from the splash, through the Mine tab's join-VIP row and the SMS login
 * it redirects to, back to the recharge page, against a local BackendServer started per test with
 * the recharge and SMS-login switches on. Each test builds that state with
 * newUserOnTheRechargePage and stores the controller in the recharge field. It then calls order to
 * pick a pay way and submit, and comeBack to play the return from the pay app. Whether the backend
 * marks the order paid decides the outcome: without markPaid the user stays non-VIP, with it the
 * page reports success and finishes. tearDown stops the server and clears the static state the app
 * keeps, so tests do not leak into each other.
 */
package com.sydevan.sdk.common.fragment;

import static com.valletor.bookkeeping.AppRunner.click;
import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.pages;
import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sydevan.sdk.R;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.utils.UniqueDeviceIdTool;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valletor.backend.BackendServer;
import com.valletor.bookkeeping.AppBackend;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.activity.SplashActivity;
import com.valletor.bookkeeping.core.BaseActivity;
import com.valletor.bookkeeping.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The recharge page as a new user reaches it with the stand-in's recharge and SMS-login switches
 * on: Mine's recharge row, the login the page asks for, the packages, the order and the pay query
 * when the user comes back from the pay app.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeFragmentTest {

    /**
     * The number typed into the login form; the backend keeps the last code it issued per number,
     * so lastCode(MOBILE) reads back this user's code.
     */
    private static final String MOBILE = "13800000001";

    private BackendServer backend;
    /**
     * Each test assigns this before calling order or comeBack, which read it; calling them first
     * would throw a NullPointerException.
     */
    private ActivityController<? extends Activity> recharge;

    @Before
    public void setUp() throws Exception {
        // start clears the static VIP, ad and user state before creating the server, so the
        // switches set next apply to a fresh run.
        backend = AppBackend.start();
        backend.setSwitch("isOpenRecharge", true);
        backend.setSwitch("isSmsLogin", true);
    }

    @After
    public void tearDown() {
        // Clearing again after stopping leaves DbHelper.userInfo and the VipDialog flags null for
        // the next test.
        AppBackend.stop(backend);
    }

    /**
     * Unlike AppRunner.follow, this returns the controller, so callers can pause and resume the
     * activity. It builds MainActivity when the intent names it, and BaseActivity with the intent
     * otherwise.
     */
    private static ActivityController<? extends Activity> open(Activity from) {
        // A one-element array lets the lambda keep the intent it pops, since
        // getNextStartedActivity hands each started intent out once.
        Intent[] next = new Intent[1];
        waitFor("an activity started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName().equals(MainActivity.class.getName())
                ? Robolectric.buildActivity(MainActivity.class, next[0]).setup()
                : Robolectric.buildActivity(BaseActivity.class, next[0]).setup();
    }

    /** A new user agrees, opens Mine's recharge row, logs in where the page sends him and opens it again. */
    private ActivityController<? extends Activity> newUserOnTheRechargePage() {
        // AppBackend.start does not mark privacy as agreed, so the splash shows the privacy prompt
        // and agreeing moves on to MainActivity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(splash, R.id.power_btn_agree);
        ActivityController<? extends Activity> main = open(splash);
        ((MainActivity) main.get()).setCurrent(3);
        assertTrue(visibleTexts(main.get()).contains("开通会员，解锁全部功能"));

        // With no session yet, this tap opens the login page and shows the login toast asserted
        // below.
        click(main.get(), R.id.tv_join_vip);
        Activity login = follow(main.get());
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
        assertEquals("[LoginFragment]", pages(login).toString());
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(MOBILE);
        click(login, R.id.btn_get_verify_code);
        // The code request runs off the main thread, so this polls the backend while waitFor keeps
        // idling the looper.
        waitFor("the verify code", () -> backend.lastCode(MOBILE) != null);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(backend.lastCode(MOBILE));
        click(login, R.id.btn_login);
        // The login activity finishing is the sign that the login succeeded.
        waitFor("the login", login::isFinishing);
        // Pausing and resuming MainActivity starts the user refresh, and the wait below polls
        // until DbHelper.userInfo holds a session id.
        main.pause().resume();
        waitFor("the user refresh", () -> DbHelper.userInfo.getSessionid() != null);

        // Now logged in, the same row opens the recharge page; its packages load asynchronously,
        // so the helper waits for one package title before returning.
        click(main.get(), R.id.tv_join_vip);
        ActivityController<? extends Activity> recharge = open(main.get());
        waitFor("the packages", () -> visibleTexts(recharge.get()).contains("年卡会员"));
        return recharge;
    }

    /** Picks the pay way (1 WeChat, 2 Alipay) and taps 立即开通; the pay app is not there, so the page waits. */
    private JsonObject order(int payWayId) {
        // Any payWayId other than 1 selects the Alipay button.
        click(recharge.get(), payWayId == 1 ? R.id.pay_rb_wx : R.id.pay_rb_alipay);
        click(recharge.get(), R.id.btn_recharge);
        // Waits until exactly one order exists and no loading view or dialog is showing, so the
        // order returned is the one this tap created.
        waitFor("the order", () -> backend.orders().size() == 1 && noLoading(recharge.get()));
        return backend.orders().get(0);
    }

    /**
     * Returns true when the tip-message view is absent or hidden and none of the dialogs
     * Robolectric has recorded is still showing.
     */
    private static boolean noLoading(Activity activity) {
        View mask = activity.findViewById(R.id.tv_tip_message);
        return (mask == null || !mask.isShown()) && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    /** The pay app hands back to the page, which queries the order. */
    private void comeBack() {
        // Both resets come first so that the toast and dialog checks after the return see only
        // what the pay query produced.
        ShadowToast.reset();
        ShadowDialog.reset();
        // A pause followed by a resume stands for coming back from the pay app; the page queries
        // the order on resume.
        recharge.pause().resume();
        // Requires that a dialog has appeared since the reset and that it has closed again, so the
        // query has finished.
        waitFor("the pay query", () -> ShadowDialog.getLatestDialog() != null && noLoading(recharge.get()));
    }

    @Test
    public void packagesAreListedAndAnOrderIsCreatedButTheUserStaysUnpaid() {
        recharge = newUserOnTheRechargePage();
        List<String> texts = visibleTexts(recharge.get());
        // The text list goes into the failure message; containsAll ignores order.
        assertTrue(texts.toString(), texts.containsAll(List.of("周卡会员", "¥6", "月卡会员", "¥18", "年卡会员", "¥128")));

        JsonObject order = order(2);
        assertEquals(UniqueDeviceIdTool.UserId, order.get("userCode").getAsString());
        // The order holds package 1 at 600, the ¥6 package in fen (6 × 100).
        assertEquals(1, order.get("packageId").getAsInt());
        assertEquals(600, order.get("money").getAsInt());

        comeBack();
        assertFalse(recharge.get().isFinishing());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After an unpaid order, the local user and VipDialog.checkVip both still report 0, and
        // the backend's paid flag stays false.
        assertEquals(0, DbHelper.userInfo.getVipState());
        assertEquals(0, VipDialog.checkVip());
        assertFalse(backend.orders().get(0).get("paid").getAsBoolean());
    }

    /** WeChat pay: neither the page's query nor the WeChat result screen makes an unpaid user paid. */
    @Test
    public void aWeChatOrderStaysUnpaidOnReturnAndAfterTheWeChatResult() {
        recharge = newUserOnTheRechargePage();
        JsonObject order = order(1);
        assertEquals(1, order.get("payWayId").getAsInt());

        comeBack();
        assertFalse(recharge.get().isFinishing());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // Builds the WeChat result activity directly and feeds it errCode 0, the SDK's success
        // code, as the pay app would.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        result.onResp(resp);
        waitFor("the WeChat result screen to close", result::isFinishing);
        assertEquals(0, DbHelper.userInfo.getVipState());
        // The backend's own record of the user confirms vipIsValid is still 0.
        assertEquals(0, backend.user(UniqueDeviceIdTool.UserId).get("vipIsValid").getAsInt());
    }

    /** Only the stand-in set to paid by the test gives the VIP state, seen after the user refresh. */
    @Test
    public void anOrderThePayServiceMarksPaidGivesVipAfterTheRefresh() {
        recharge = newUserOnTheRechargePage();
        JsonObject order = order(2);
        // Marks the order paid on the backend before the return, so the pay query finds it paid.
        backend.markPaid(order.get("orderNo").getAsString());

        comeBack();
        // The VIP state arrives through the user refresh that follows the query, so it is polled
        // rather than read once.
        waitFor("the VIP state", () -> DbHelper.userInfo.getVipState() == 1);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.get().isFinishing());
        // checkVip moves from 0 for the unpaid user to 2 once the refresh has stored the VIP
        // state.
        assertEquals(2, VipDialog.checkVip());
    }
}
