package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.sydevan.sdk.common.utils.MMKVUtils;
import com.sydevan.sdk.common.utils.UniqueDeviceIdTool;
import com.valletor.bookkeeping.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * The member page opened from Mine: the VIP level and expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest {

    private MineTab mine;

    @Before
    public void setUp() throws Exception {
        mine = new MineTab();
    }

    @After
    public void tearDown() {
        mine.stop();
    }

    /**
     * Opens the member page, reads the level and expiry once loading is over, then returns to Mine
     * for the next call.
     */
    private String[] member() {
        Activity page = mine.openPage(R.id.ll_myvip);
        TextView level = page.findViewById(R.id.tv_vip_level);
        TextView desc = page.findViewById(R.id.tv_vip_desc);
        Dialog loading = ShadowDialog.getLatestDialog();
        // When no dialog has been shown, loading is null and there is nothing to wait for.
        waitFor("the page to load", () -> loading == null || !loading.isShowing());
        String[] shown = {level.getText().toString(), desc.getText().toString()};
        page.findViewById(R.id.iv_back).performClick();
        mine.backFrom(page);
        return shown;
    }

    /** Recharge off: a visitor, then the logged-in user as a free member that never expires. */
    @Test
    public void levelFromTheLocalUser() {
        mine.open();
        assertEquals("游客|会员时效：--", String.join("|", member()));

        mine.click(R.id.ll_personal);
        waitFor("the device login", () -> mine.userName().startsWith("用户"));
        assertEquals("免费会员|会员时效：永久有效", String.join("|", member()));
    }

    /** Recharge on: a visitor's page does not keep loading; a paid user shows the server's level and expiry; else the free VIP; a reply without the user does not keep it loading either. */
    @Test
    public void levelFromTheServerOrTheFreeVip() {
        // With recharge on, the page asks the backend for the level.
        mine.backend.setSwitch("isOpenRecharge", true);
        mine.open();
        assertEquals("游客|会员时效：--", String.join("|", member()));

        mine.click(R.id.ll_personal);
        waitFor("the device login", () -> mine.userName().startsWith("用户"));
        // A free VIP of type 1 that is valid for one more day (86400000 ms) shows as 周卡会员.
        MMKVUtils.put("free_vip_type", 1);
        MMKVUtils.put("free_vip_validity", System.currentTimeMillis() + 86400000L);
        assertEquals("周卡会员", member()[0]);

        mine.backend.markUserPaid(UniqueDeviceIdTool.UserId);
        // The backend's vipTime is shown in the local zone, formatted as "yyyy-MM-dd HH:mm:ss".
        String until = OffsetDateTime.parse(mine.backend.user(UniqueDeviceIdTool.UserId).get("vipTime").getAsString())
                .atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        assertEquals("月卡会员|会员时效：" + until, String.join("|", member()));

        // A success reply without the user's data: the page still stops loading.
        mine.backend.setReply("/ninecliff-api/api/user/loginByUserCode", "{\"code\":0,\"msg\":\"success\"}");
        // No assertion is needed here: member() itself fails if the loading dialog never closes.
        member();
    }
}
