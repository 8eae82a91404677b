package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.pages;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.sydevan.sdk.common.utils.UniqueDeviceIdTool;
import com.valletor.bookkeeping.AppRunner;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.fragment.other.AboutFragment;
import com.valletor.bookkeeping.fragment.other.FeedbackFragment;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xpage.core.PageOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab: the login row (device login while the SMS-login switch is off) and the rows that
 * open other pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private MineTab mine;

    @Before
    public void setUp() throws Exception {
        mine = new MineTab();
    }

    @After
    public void tearDown() {
        mine.stop();
    }

    /** A new user taps the login row: the device user is logged in and named on Mine and Personal. */
    @Test
    public void deviceLoginShowsTheNameOnMineAndPersonal() {
        mine.open();
        assertEquals("点击立即登录", mine.userName());

        mine.click(R.id.ll_personal);
        String id = UniqueDeviceIdTool.UserId;
        // The name is 用户 followed by the last four characters of the device user id.
        String name = "用户" + id.substring(id.length() - 4);
        waitFor("the user's name on Mine", () -> mine.userName().equals(name));
        assertTrue(SettingUtils.getUserInfo().getIsLogin());
        // The session stored locally is the one the backend issued for this user.
        assertEquals(mine.backend.user(id).get("sessionid").getAsString(), SettingUtils.getUserInfo().getSessionid());

        Activity personal = mine.openPage(R.id.ll_personal);
        assertEquals(name, ((TextView) personal.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(id, ((TextView) personal.findViewById(R.id.tv_id)).getText().toString());
    }

    /** The backend not answering from the start: the error is shown, the login row stays; a retry works. */
    @Test
    public void deviceLoginWithoutTheBackendKeepsTheLoginRow() throws Exception {
        // The port is the digits after the last colon of the base URL, so the backend restarts
        // where the app already points.
        int port = Integer.parseInt(XHttpSDK.getBaseUrl().replaceAll(".*:", ""));
        mine.backend.stop();
        mine.open();

        mine.click(R.id.ll_personal);
        waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // Give late updates time to land before asserting that nothing changed.
        AppRunner.idleFor(500);
        assertEquals("点击立即登录", mine.userName());
        assertNull(SettingUtils.getUserInfo());

        mine.backend.start(port);
        mine.click(R.id.ll_personal);
        waitFor("the user's name on Mine", () -> mine.userName().startsWith("用户"));
        assertTrue(SettingUtils.getUserInfo().getIsLogin());
    }

    /** A login reply that lacks a field logs nobody in: the login row stays and nothing is stored. */
    @Test
    public void deviceLoginWithAnIncompleteReplyKeepsTheLoginRow() {
        // The wait below proves this reply was parsed into DbHelper; the asserts then show it
        // still logs nobody in.
        mine.backend.setReply("/ninecliff-api/api/user/loginByUserCode", "{\"code\":0,\"data\":{\"id\":1001,"
                + "\"nickName\":\"用户0001\",\"mobile\":\"\",\"sessionid\":\"s1\",\"vipTime\":\"\",\"vipIsValid\":0}}");
        mine.open();

        mine.click(R.id.ll_personal);
        waitFor("the login reply", () -> DbHelper.userInfo != null && "s1".equals(DbHelper.userInfo.getSessionid()));
        AppRunner.idleFor(500);
        assertEquals("点击立即登录", mine.userName());
        assertNull(SettingUtils.getUserInfo());
    }

    /** Each row opens its page (all switches off: the gated rows open at once, the recharge row is hidden). */
    @Test
    public void rowsOpenTheirPages() {
        mine.open();
        // rows and opened are paired by index, so keep them the same length and order.
        int[] rows = {R.id.layout_about, R.id.ll_calendar, R.id.ll_budget, R.id.ll_category, R.id.ll_property,
                R.id.ll_myvip, R.id.ll_feedback, R.id.ll_myaccount, R.id.tv_visitor_marquee};
        Class<?>[] opened = {AboutFragment.class, CalendarFragment.class, BudgetFragment.class, CategoryFragment.class,
                PropertyFragment.class, MemberFragment.class, FeedbackFragment.class, LedgerFragment.class,
                PersonalFragment.class};
        for (int i = 0; i < rows.length; i++) {
            mine.click(rows[i]);
            Intent[] page = new Intent[1];
            // getNextStartedActivity takes the intent off the queue, so each row sees only the
            // page it started.
            waitFor(opened[i].getSimpleName(), () -> (page[0] = shadowOf(mine.main.get()).getNextStartedActivity()) != null);
            assertEquals(opened[i].getName(), page[0].getStringExtra(PageOption.KEY_PAGE_CLASS));
        }

        // This row switches to tab 0, showing IndexFragment, instead of starting a page.
        mine.click(R.id.layout_my_account);
        assertEquals(0, ((ViewPager) mine.main.get().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("[IndexFragment]", pages(mine.main.get()).toString());
    }
}
