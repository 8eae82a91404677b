/*
 * Opens the about page from Mine, checks its version text, then follows its agreement and privacy
 * links into AgentWebActivity. Each web page is checked for the URL its WebView loaded, compared
 * with the SDK config, and for a toolbar and WebView that split the screen. Pages are reached with
 * AppRunner.follow, and each WebView is found by walking the window's view tree.
 */
package com.valletor.bookkeeping.fragment.other;

import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.common.dao.DbHelper;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.core.webview.AgentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about page opened from Mine: the version, and the agreement and privacy pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    /**
     * Returns the first WebView found depth-first, or null. For a view that is not a ViewGroup the
     * loop condition fails at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The toolbar keeps its own 52dp and the WebView under it takes the rest of the screen. The
     * WebView's size is read as measured: Robolectric's WebView doesn't keep the frame it is laid
     * out in.
     */
    private static void assertPageFillsTheScreenBelowTheToolbar(Activity page) {
        View toolbar = page.findViewById(R.id.include_title);
        WebView web = webView(page.getWindow().getDecorView());
        // 52dp in pixels is Math.round(52 × density); at density 2.625 that is 136.5, rounded to
        // 137.
        assertEquals(Math.round(52 * page.getResources().getDisplayMetrics().density), toolbar.getHeight());
        assertTrue(web.getMeasuredHeight() > 0);
        // The toolbar's bottom edge plus the WebView's measured height must equal the parent's
        // height, so nothing else takes space below the toolbar.
        assertEquals(toolbar.getBottom() + web.getMeasuredHeight(), ((View) web.getParent()).getHeight());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndPrivacyPages() {
        // The chained assignment sets all three static flags to null, and clearing
        // DbHelper.userInfo keeps a user from another test from carrying over.
        VipDialog._isOpenAd = VipDialog._isOpenRecharge = VipDialog._isOpenLogin = null;
        DbHelper.userInfo = null;
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.item_mine);
        main.findViewById(R.id.layout_about).performClick();
        Activity about = follow(main);
        assertTrue(visibleTexts(about).contains("版本号：V1.0.0"));

        about.findViewById(R.id.tv_user_agreement).performClick();
        Activity agreement = follow(about);
        assertTrue(agreement instanceof AgentWebActivity);
        // The shadow's last loaded URL has to be the account URL from the SDK config.
        assertEquals(SydevanSdk.getSdkConfig().getAccountUrl(), shadowOf(webView(agreement.getWindow().getDecorView())).getLastLoadedUrl());
        assertPageFillsTheScreenBelowTheToolbar(agreement);

        about.findViewById(R.id.tv_privacy).performClick();
        // The privacy link is clicked on the about page, so follow reads the next page started
        // from the about page again.
        Activity privacy = follow(about);
        assertEquals(SydevanSdk.getSdkConfig().getPrivacyUrl(), shadowOf(webView(privacy.getWindow().getDecorView())).getLastLoadedUrl());
        assertPageFillsTheScreenBelowTheToolbar(privacy);

        about.findViewById(R.id.iv_back).performClick();
        // The back arrow finishes the about page.
        assertTrue(about.isFinishing());
    }
}
