/*
 * Robolectric tests of SMS login. They use MineTab, a helper that runs the app against a backend
 * server and opens Mine's rows. setUp turns isSmsLogin on before open() starts the app. openLogin
 * follows Mine's personal row to LoginFragment. The first test requests a code, reads it back from
 * the server, logs in and checks the name and mobile shown afterwards. The second checks
 * phone-number validation and a refused code.
 */
package com.sydevan.sdk.common.fragment;

import static com.valletor.bookkeeping.AppRunner.pages;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.sydevan.sdk.common.utils.SettingUtils;
import com.sydevan.sdk.common.utils.UniqueDeviceIdTool;
import com.valletor.bookkeeping.AppRunner;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.fragment.business.MineTab;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS login, opened from Mine's login row while the backend's SMS-login switch is on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * A well-formed mobile number: 1, then 3, then nine more digits.
     */
    private static final String PHONE = "13800001111";

    private MineTab mine;

    @Before
    public void setUp() throws Exception {
        mine = new MineTab();
        // Set before open(), because each test starts the app itself.
        mine.backend.setSwitch("isSmsLogin", true);
    }

    @After
    public void tearDown() {
        mine.stop();
    }

    private Activity openLogin() {
        mine.open();
        Activity login = mine.openPage(R.id.ll_personal);
        // pages lists the page classes shown, so this proves the row led to login alone.
        assertEquals("[LoginFragment]", pages(login).toString());
        return login;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Code with its countdown, login, then the user's name on Mine and Personal (the mobile from the server). */
    @Test
    public void smsLoginFromMine() {
        Activity login = openLogin();
        ((MaterialEditText) login.findViewById(R.id.et_phone_number)).setText(PHONE);
        login.findViewById(R.id.btn_get_verify_code).performClick();
        // The button becomes a disabled countdown that starts at 60s. One second of idling takes
        // it to 59s.
        waitFor("the countdown", () -> text(login, R.id.btn_get_verify_code).equals("60s"));
        assertFalse(login.findViewById(R.id.btn_get_verify_code).isEnabled());
        AppRunner.idleFor(1000);
        assertEquals("59s", text(login, R.id.btn_get_verify_code));

        ((MaterialEditText) login.findViewById(R.id.et_verify_code)).setText(mine.backend.lastCode(PHONE));
        login.findViewById(R.id.btn_login).performClick();
        mine.backFrom(login);
        String id = UniqueDeviceIdTool.UserId;
        // The default name is 用户 followed by the last four characters of the device's user ID. For
        // example, an ID ending in 7a3f gives 用户7a3f.
        String name = "用户" + id.substring(id.length() - 4);
        waitFor("the user's name on Mine", () -> mine.userName().equals(name));
        // The mobile arrives through a separate user refresh, so it is waited for after the name.
        waitFor("the refreshed user", () -> PHONE.equals(SettingUtils.getUserInfo().getMobile()));

        Activity personal = mine.openPage(R.id.ll_personal);
        assertEquals(name, text(personal, R.id.tv_nickname));
        assertEquals(PHONE, text(personal, R.id.tv_mobile));
    }

    /** A wrong phone number sends nothing; a wrong verify code is refused and nobody is logged in. */
    @Test
    public void wrongPhoneOrCodeIsRefused() {
        Activity login = openLogin();
        MaterialEditText phone = login.findViewById(R.id.et_phone_number);
        // Ten digits starting with 2 fail the phone check. No code is requested, and the button
        // keeps its 获取验证码 label.
        phone.setText("2380000111");
        login.findViewById(R.id.btn_get_verify_code).performClick();
        assertEquals("手机号格式不正确", String.valueOf(phone.getError()));
        assertEquals("获取验证码", text(login, R.id.btn_get_verify_code));

        phone.setText(PHONE);
        login.findViewById(R.id.btn_get_verify_code).performClick();
        waitFor("the code", () -> mine.backend.lastCode(PHONE) != null);
        // Picks a code sure to differ from the one sent: 000000, or 111111 if 000000 was the code
        // sent.
        String wrong = mine.backend.lastCode(PHONE).equals("000000") ? "111111" : "000000";
        ((MaterialEditText) login.findViewById(R.id.et_verify_code)).setText(wrong);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the login page stays open and no user is stored.
        assertFalse(login.isFinishing());
        assertNull(SettingUtils.getUserInfo());
    }
}
