/*
 * Sets a password lock from the Mine tab while a local backend answers the login refresh. It then
 * builds new MainActivity instances to act as later app starts. layer finds the topmost overlay on
 * the content view, and enter types into it, confirms, and returns the latest toast. The stored
 * user in SettingUtils is what carries the lock from the first activity to the later ones.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.entity.UserInfo;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.sydevan.sdk.common.utils.UniqueDeviceIdTool;
import com.valletor.backend.BackendServer;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.xuexiang.xhttp2.XHttpSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The password lock: set from Mine (dialog_budget layer), asked for at the next start (dialog_lock). */
@RunWith(RobolectricTestRunner.class)
public class PasswordLockTest {

    /** The layer AnyLayer shows last over the activity's content, or null. */
    private static View layer(Activity activity, int viewId) {
        // The overlay is added as the last child of the content view. When no layer is open, that
        // child is the app's own layout, so the id lookup gives null.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(viewId);
    }

    /**
     * The looper is idled after the confirm click so its toast and any layer dismissal have run.
     * The toast returned may be an older one if the click showed none.
     */
    private static String enter(Activity activity, int field, String text) {
        ((EditText) layer(activity, field)).setText(text);
        layer(activity, R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aLockSetInMineKeepsTheUserAndIsAskedForAtTheNextStart() throws Exception {
        // Chained assignment clears all three switches to null, the same reset MineTab uses.
        VipDialog._isOpenAd = VipDialog._isOpenRecharge = VipDialog._isOpenLogin = null;
        BackendServer backend = new BackendServer(RuntimeEnvironment.getApplication().getString(R.string.sdk_app_key));
        // start(0) is handed port 0, and the value it returns is put into the base URL so the
        // app's requests reach this server.
        XHttpSDK.setBaseUrl("http://127.0.0.1:" + backend.start(0));
        // A user for this device is stored before MainActivity starts, so Mine refreshes that
        // user's login.
        DbHelper.setUserInfo(UniqueDeviceIdTool.UserId);
        SettingUtils.setUserInfo(DbHelper.userInfo);
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.item_mine);
            // The session id appears only once Mine's login refresh has answered. Setting the lock
            // before that point could be overwritten by the refresh.
            waitFor("Mine's login refresh", () -> DbHelper.userInfo.getSessionid() != null);
            main.findViewById(R.id.ll_passwordlock).performClick();
            // Masking to the class bits shows the field takes plain text, so letters are allowed
            // and not just digits.
            assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) layer(main, R.id.et_number)).getInputType() & InputType.TYPE_MASK_CLASS);
            // Five characters are rejected with the length message; the six-character value is
            // accepted next.
            assertEquals("密码长度为6个字符", enter(main, R.id.et_number, "abc12"));
            assertEquals("设置成功", enter(main, R.id.et_number, "abc123"));

            // The stored user keeps the lock, the login flag and the device user id together.
            UserInfo stored = SettingUtils.getUserInfo();
            assertEquals("abc123", stored.getPasswordLock());
            assertTrue(stored.getIsLogin());
            assertEquals(UniqueDeviceIdTool.UserId, stored.getUserId());
        } finally {
            // The server stops even when an assertion fails, so later tests do not find it still
            // running.
            backend.stop();
        }

        // The next start: the lock covers the app until the right one is entered.
        DbHelper.userInfo = null;
        // A fresh activity plays the next start, and the lock is read from the stored user.
        Activity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(layer(next, R.id.et_password));
        assertEquals("密码错误", enter(next, R.id.et_password, "abc124"));
        assertNotNull(layer(next, R.id.et_password));
        enter(next, R.id.et_password, "abc123");
        assertNull(layer(next, R.id.et_password));
        assertFalse(next.isFinishing());

        // Cancelling leaves the app.
        Activity another = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cancelling the lock dialog finishes the activity, so the app cannot be used without the
        // password.
        layer(another, R.id.btn_cancel).performClick();
        assertTrue(another.isFinishing());
    }
}
