package com.sydevan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.view.View;

import com.sydevan.sdk.common.dao.DbConfigHelper;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.fragment.RechargeFragment;
import com.sydevan.sdk.common.utils.MMKVUtils;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.valletor.bookkeeping.AppRunner;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.fragment.business.MineTab;
import com.xuexiang.xpage.core.PageOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start chain's signed store-status and config requests to the backend stand-in, and the
 * switches they set.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashHelperTest {

    private MineTab mine;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh tab and backend. Switches and replies must be set before open(),
        // which runs the start chain.
        mine = new MineTab();
    }

    @After
    public void tearDown() {
        // Stops this test's backend so the next test starts from its own.
        mine.stop();
    }

    /** The config's switches are set and stored; Mine then shows the recharge row, which opens the recharge page. */
    @Test
    public void configSetsTheSwitches() {
        // Set before open(), because the start chain reads the switches while it runs.
        mine.backend.setSwitch("isOpenRecharge", true);
        mine.backend.setSwitch("isSmsLogin", true);
        mine.open();

        assertTrue(VipDialog._isOpenRecharge);
        assertTrue(VipDialog._isOpenLogin);
        // isOpenAd was never set, so it stays off.
        assertFalse(VipDialog._isOpenAd);
        // The stored copy, not only the static field, follows isSmsLogin under the key
        // "isOpenLogin".
        assertTrue(MMKVUtils.getBoolean("isOpenLogin", false));
        // The signed requests carry the device model in a "model" header.
        assertEquals(Build.MODEL, mine.backend.lastHeader("model"));
        assertEquals(View.VISIBLE, mine.view(R.id.ll_recharge).getVisibility());
        mine.click(R.id.tv_join_vip);
        // The page starts asynchronously, so the test waits for the started activity instead of
        // checking at once.
        AppRunner.waitFor("the recharge page", () -> shadowOf(mine.main.get()).peekNextStartedActivity() != null);
        assertEquals(RechargeFragment.class.getName(),
                shadowOf(mine.main.get()).getNextStartedActivity().getStringExtra(PageOption.KEY_PAGE_CLASS));
    }

    /** Store review mode (isOpenCheck) turns every switch off, whatever the config says. */
    @Test
    public void reviewModeTurnsTheSwitchesOff() {
        mine.backend.setSwitch("isOpenRecharge", true);
        mine.backend.setSwitch("isSmsLogin", true);
        // Review mode is added on top of switches that are on, to show it overrides them.
        mine.backend.setOpenCheck(true);
        mine.open();

        assertFalse(VipDialog._isOpenRecharge);
        assertFalse(VipDialog._isOpenLogin);
        // The default is true, so only a stored false passes this check.
        assertFalse(MMKVUtils.getBoolean("isOpenRecharge", true));
        assertEquals(View.GONE, mine.view(R.id.ll_recharge).getVisibility());
    }

    /** A store status in the statusCode form (no code field) is read as well. */
    @Test
    public void reviewModeFromAStatusCodeReply() {
        mine.backend.setSwitch("isOpenRecharge", true);
        // A reply with statusCode and no code field; isOpenCheck arrives as the string "1".
        mine.backend.setReply("/appStoreStatus", "{\"statusCode\":20000,\"data\":{\"isOpenCheck\":\"1\"}}");
        mine.open();

        assertFalse(MMKVUtils.getBoolean("isOpenRecharge", true));
    }

    /** A store status refused without a text: the chain goes on to the config. */
    @Test
    public void aStoreStatusWithoutATextStillStarts() {
        mine.backend.setSwitch("isOpenRecharge", true);
        // A refusal with no message and no data must not stop the chain.
        mine.backend.setReply("/appStoreStatus", "{\"code\":1}");
        mine.open();

        assertTrue(VipDialog._isOpenRecharge);
    }

    /** The store status's config is taken though it leaves out optional keys; the base and pay URLs stay. */
    @Test
    public void configWithoutTheOptionalKeys() {
        // Read before open(), so the later checks show the config left the pay URLs as they were.
        String payApi = DbConfigHelper.getPayApi();
        String payQuery = DbConfigHelper.getPayQuery();
        // The config has empty strings for the ad and pay keys and leaves out the pay URL keys.
        mine.backend.setReply("/appStoreStatus", "{\"code\":0,\"data\":{\"isOpenCheck\":\"0\",\"config\":{"
                + "\"wxAppId\":\"wx01\",\"wxAppSecret\":\"\",\"wxMchId\":\"\",\"wxMchKey\":\"\",\"wxKefu\":\"kefu01\","
                + "\"adAppKey\":\"\",\"splashAdId\":\"\",\"interstitialAdId_B\":\"\",\"bannerAdId_300X150\":\"\",\"rewardAdId\":\"\"}}}");
        mine.open();

        assertEquals("wx01", DbConfigHelper.getWxAppId());
        assertEquals("kefu01", SydevanSdk.getSdkConfig().getWxKefu());
        assertEquals(payApi, DbConfigHelper.getPayApi());
        assertEquals(payQuery, DbConfigHelper.getPayQuery());
    }

    /** With ads on, a new user is still asked to agree to the privacy terms before the main page. */
    @Test
    public void withAdsOnANewUserIsAskedFirst() {
        mine.backend.setSwitch("isOpenAd", true);
        mine.open();

        assertTrue(VipDialog._isOpenAd);
        // The ads switch must not skip the privacy step that sets this value.
        assertEquals(1, SettingUtils.isAgreePrivacy());
    }
}
