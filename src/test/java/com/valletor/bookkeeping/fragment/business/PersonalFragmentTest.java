package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sydevan.sdk.common.utils.SettingUtils;
import com.sydevan.sdk.common.utils.UniqueDeviceIdTool;
import com.valletor.bookkeeping.R;
import com.xuexiang.xhttp2.XHttpSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile page opened from Mine's login row once logged in: bind a phone, change the nickname, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    private MineTab mine;

    @Before
    public void setUp() throws Exception {
        mine = new MineTab();
    }

    @After
    public void tearDown() {
        mine.stop();
    }

    /** Closes the dialog shown over the page; the layer leaves on the next main-loop turn. */
    private static void close(Activity page) {
        page.findViewById(R.id.img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A bind or a rename the backend does not answer is not kept; a wrong number is refused; a
     * right one is bound on the server and shown; a new nickname is sent and shown here and on
     * Mine; log out brings the login row back.
     */
    @Test
    public void bindPhoneChangeNicknameThenLogOut() throws Exception {
        mine.open();
        // The first click on this row logs in on the device; the second, below, opens the profile
        // page.
        mine.click(R.id.ll_personal);
        waitFor("the device login", () -> mine.userName().startsWith("用户"));
        Activity personal = mine.openPage(R.id.ll_personal);
        TextView mobile = personal.findViewById(R.id.tv_mobile);
        assertEquals("绑定", mobile.getText().toString());

        // With the backend down, a bind and a new nickname fail and neither is kept.
        int port = Integer.parseInt(XHttpSDK.getBaseUrl().replaceAll(".*:", ""));
        mine.backend.stop();
        personal.findViewById(R.id.ll_moblie).performClick();
        ((EditText) personal.findViewById(R.id.et_number)).setText("13912345678");
        personal.findViewById(R.id.btn_confirm).performClick();
        waitFor("the failed bind", () -> "绑定失败请重试！".equals(ShadowToast.getTextOfLatestToast()));
        close(personal);
        personal.findViewById(R.id.ll_nickname).performClick();
        // The rename dialog opens with the current nickname, which is used below to show the
        // failed rename kept nothing.
        String oldName = ((EditText) personal.findViewById(R.id.et_number)).getText().toString();
        ((EditText) personal.findViewById(R.id.et_number)).setText("小红");
        personal.findViewById(R.id.btn_confirm).performClick();
        waitFor("the failed rename", () -> "操作失败请重试！".equals(ShadowToast.getTextOfLatestToast()));
        close(personal);
        personal.findViewById(R.id.ll_nickname).performClick();
        assertEquals(oldName, ((EditText) personal.findViewById(R.id.et_number)).getText().toString());
        close(personal);
        // The same port is used because the base URL still holds it.
        mine.backend.start(port);

        personal.findViewById(R.id.ll_moblie).performClick();
        EditText number = personal.findViewById(R.id.et_number);
        // The failed bind left no number in the dialog.
        assertEquals("", number.getText().toString());
        number.setText("12345678901");
        personal.findViewById(R.id.btn_confirm).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after a refused number, so the corrected one is typed into the
        // same field.
        assertTrue(number.isShown());

        number.setText("13912345678");
        personal.findViewById(R.id.btn_confirm).performClick();
        waitFor("the bound number", () -> mobile.getText().toString().equals("13912345678"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The number is checked both on the server and in local storage.
        assertEquals("13912345678", mine.backend.user(UniqueDeviceIdTool.UserId).get("mobile").getAsString());
        assertEquals("13912345678", SettingUtils.getUserInfo().getMobile());

        personal.findViewById(R.id.ll_nickname).performClick();
        EditText name = personal.findViewById(R.id.et_number);
        // The rename dialog is prefilled from the server's current nickname.
        assertEquals(mine.backend.user(UniqueDeviceIdTool.UserId).get("nickName").getAsString(), name.getText().toString());
        name.setText("小明");
        personal.findViewById(R.id.btn_confirm).performClick();
        TextView nickname = personal.findViewById(R.id.tv_nickname);
        waitFor("the new nickname", () -> nickname.getText().toString().equals("小明"));
        assertEquals("小明", mine.backend.user(UniqueDeviceIdTool.UserId).get("nickName").getAsString());
        personal.findViewById(R.id.iv_back).performClick();
        // Mine refreshes on resume and shows the new name without a reload.
        mine.backFrom(personal);
        assertEquals("小明", mine.userName());

        personal = mine.openPage(R.id.ll_personal);
        personal.findViewById(R.id.tv_quit).performClick();
        mine.backFrom(personal);
        // After logging out, Mine shows the login prompt in place of a name.
        assertEquals("点击立即登录", mine.userName());
        assertFalse(SettingUtils.getUserInfo().getIsLogin());
    }
}
