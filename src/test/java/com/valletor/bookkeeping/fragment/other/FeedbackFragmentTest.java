/*
 * Submits feedback from the page opened under Mine to a local BackendServer, then checks the toast
 * text, whether the page finishes and the requests the server recorded. setUp starts the server
 * and points XHttpSDK at it before the main screen is built, and tearDown stops it. Each check
 * case submits on the same page and reads the latest toast.
 */
package com.valletor.bookkeeping.fragment.other;

import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.valletor.backend.BackendServer;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.xuexiang.xhttp2.XHttpSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The feedback page opened from Mine: its checks, and the request the backend stand-in receives. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    /**
     * Twelve characters, enough to pass the length check that refuses nine.
     */
    private static final String CONTENT = "希望统计页能按年查看支出";

    private BackendServer backend;
    private Activity page;

    @Before
    public void setUp() throws Exception {
        VipDialog._isOpenAd = VipDialog._isOpenRecharge = VipDialog._isOpenLogin = null;
        DbHelper.userInfo = null;
        backend = new BackendServer(RuntimeEnvironment.getApplication().getString(R.string.sdk_app_key));
        // start(0) returns the port in use, and that port goes into the base URL the app's HTTP
        // calls use.
        XHttpSDK.setBaseUrl("http://127.0.0.1:" + backend.start(0));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.item_mine);
        main.findViewById(R.id.ll_feedback).performClick();
        page = follow(main);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns the latest toast, which is an older one if this submit showed none. For that reason
     * the tests that wait on the network poll for it instead.
     */
    private String submit(String contact, String content) {
        ((EditText) page.findViewById(R.id.et_phone_number)).setText(contact);
        ((EditText) page.findViewById(R.id.feedback_et_content)).setText(content);
        page.findViewById(R.id.feedback_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goodFeedbackReachesTheBackendAndThePageCloses() {
        submit("13800138000", CONTENT);
        // The reply arrives asynchronously, and the page finishes only after it.
        waitFor("the backend's reply", () -> page.isFinishing());

        assertEquals("提交成功，感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        List<JsonObject> received = backend.feedbacks();
        assertEquals(1, received.size());
        assertEquals("13800138000", received.get(0).get("contacts").getAsString());
        assertEquals(CONTENT, received.get(0).get("data").getAsString());
        // Each submission reaches the server with type 1.
        assertEquals(1, received.get(0).get("type").getAsInt());
    }

    @Test
    public void badContactOrShortContentIsRefusedAndNothingIsSent() {
        String badContact = "联系方式必须为手机号、微信号、邮箱，中的一种";
        String tooShort = "您输入的内容太少，我们很难处理";
        // Contacts: not a mobile (10 or 12 digits, second digit 2), a WeChat id starting with a
        // digit or too short, an e-mail without a domain dot.
        for (String contact : new String[]{"1380013800", "138001380001", "12800138000", "9abcdef", "abc12", "me@mail"}) {
            // The contact is the assertion message, so a failure names the contact that was
            // wrongly accepted.
            assertEquals(contact, badContact, submit(contact, CONTENT));
        }
        // Good contacts of each kind get past the contact check; nine characters are too few.
        for (String contact : new String[]{"13800138000", "me@mail.example.com", "wx_user-01"}) {
            // Each good contact gets past the contact check and stops at the content length, since
            // nine characters are too few.
            assertEquals(contact, tooShort, submit(contact, "123456789"));
        }
        // Empty content gets its own message even with a good contact.
        assertEquals("请先输入您的反馈意见信息再提交吧", submit("13800138000", ""));
        assertTrue(backend.feedbacks().isEmpty());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aFailedSendIsReportedAndCanBeRetried() {
        // The server is stopped before the submit so the request fails.
        backend.stop();
        submit("13800138000", CONTENT);
        // The submit button enabled again marks the failure as handled. The page then stays open
        // and shows no success toast.
        waitFor("the failure", () -> page.findViewById(R.id.feedback_submit).isEnabled());

        assertFalse(page.isFinishing());
        assertFalse("提交成功，感谢您的宝贵意见".equals(ShadowToast.getTextOfLatestToast()));
    }
}
