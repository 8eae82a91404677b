package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sydevan.sdk.ad.AdManager;
import com.sydevan.sdk.common.dao.DbConfigHelper;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.valletor.backend.BackendServer;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.activity.SplashActivity;
import com.valletor.bookkeeping.core.BaseFragment;
import com.xuexiang.xhttp2.XHttpSDK;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/**
 * A new user's start with the backend stand-in on a free port: the start chain from the launcher
 * (config requests, privacy prompt agreed) to MainActivity, then the Mine tab. Pages Mine opens run
 * in their own activity while MainActivity is stopped, and it resumes when they finish, as on a
 * device.
 */
public final class MineTab {

    /**
     * The app key comes from the SDK's config, so the backend accepts what the app sends without a
     * key being set by hand.
     */
    public final BackendServer backend = new BackendServer(DbConfigHelper.getAppKey());
    public ActivityController<MainActivity> main;

    /** Starts the backend; the app's statics kept between tests of one JVM start cleared. */
    public MineTab() throws IOException {
        // These statics outlive a test within one JVM. They are nulled here so that open() reads
        // the switches from the backend again; the tests without a backend set them to false
        // instead.
        VipDialog._isOpenAd = null;
        VipDialog._isOpenRecharge = null;
        VipDialog._isOpenLogin = null;
        DbHelper.userInfo = null;
        BaseFragment.isReloadMineFragment = false;
        AdManager.rewardAdOkTimes = 0;
        // start(0) takes any free port and returns it. The base URL must be set before the splash
        // sends its config requests.
        XHttpSDK.setBaseUrl("http://127.0.0.1:" + backend.start(0));
    }

    /** Runs the start chain and selects the Mine tab; switches set on the backend before are read. */
    public MineTab open() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The prompt shows only after the config requests. Clicking earlier would find no button.
        waitFor("the privacy prompt", () -> splash.findViewById(R.id.power_btn_agree) != null);
        splash.findViewById(R.id.power_btn_agree).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is kept from the same poll that sees
        // it; a second call would return null.
        waitFor("MainActivity", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // MainActivity is built from the splash's own intent, so whatever it carries reaches
        // MainActivity.
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        BottomNavigationView tabs = main.get().findViewById(R.id.bottom_navigation);
        // This clicks the fourth item's view as a tap would, instead of setting the selection
        // directly.
        main.get().findViewById(tabs.getMenu().getItem(3).getItemId()).performClick();
        // The user name stays empty until Mine has loaded, which is the sign the tab is ready.
        waitFor("the Mine tab", () -> !userName().isEmpty());
        return this;
    }

    public String userName() {
        return ((TextView) view(R.id.tv_username)).getText().toString();
    }

    /** A view of the Mine tab (the other tabs have views with the same ids). */
    public View view(int id) {
        // The tab is found by fragment type because main.get().findViewById could return another
        // tab's view with the same id.
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                return tab.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Clicks a view of the Mine tab. */
    public void click(int id) {
        View view = view(id);
        // A view of a fragment that has not been laid out yet may not be shown; clicking it then
        // would do nothing.
        waitFor("view " + id, view::isShown);
        view.performClick();
    }

    /** Clicks a row of Mine and returns the page activity it starts; MainActivity stops meanwhile. */
    public Activity openPage(int id) {
        click(id);
        Intent[] next = new Intent[1];
        // The intent is consumed on the poll that finds it; see open().
        waitFor("a page opened by " + id, () -> (next[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
        // Pause comes before stop, the order MainActivity goes through when a page covers it.
        main.pause().stop();
        // The page is built as the class its intent names, so only explicit intents with a
        // component work here.
        return Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
    }

    /** Waits until the page activity finishes, then resumes MainActivity (the Mine tab). */
    public void backFrom(Activity page) {
        waitFor("the page to close", page::isFinishing);
        // Restart then resume, the order on return from a page. The idle runs posted work so
        // Mine's refresh lands before the caller asserts.
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        backend.stop();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
