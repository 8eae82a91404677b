/*
 * Drives the asset-accounts flow through real activities under Robolectric. setUp builds the main
 * screen on its Mine tab, and each test clicks into the accounts page and then into the add or
 * edit page, reaching each one by taking the intent the previous activity started and building it
 * as a BaseActivity. Picker wheels and dialog buttons are found by walking view trees by type or
 * text, not by id. Results are checked on screen and in LitePal, where PropertyRecord money is
 * held in fen.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.core.BaseActivity;
import com.valletor.bookkeeping.dao.Bank;
import com.valletor.bookkeeping.dao.PropertyRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The asset accounts page, opened from Mine, and its add/edit page, as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyFragmentTest {

    /**
     * The main screen controller, built fresh before each test; both tests start from its Mine
     * tab.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // The three VipDialog flags are static, so they are set to false before the main screen is
        // built and no value from another test carries over.
        VipDialog._isOpenAd = false;
        VipDialog._isOpenRecharge = false;
        VipDialog._isOpenLogin = false;
        // The tests pick banks by their index in the picker, so they wait for all 5 seeded Bank
        // rows before building the main screen.
        waitFor("the seed", () -> LitePal.count(Bank.class) == 5);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.item_mine);
    }

    /** Brings up the page the activity started, the activity itself paused behind it. */
    private static ActivityController<BaseActivity> next(ActivityController<? extends Activity> from) {
        // A one-element array lets the lambda store the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so polling stops at
        // the first activity started and hands that intent back.
        waitFor("a page opened", () -> (intent[0] = shadowOf(from.get()).getNextStartedActivity()) != null);
        // The caller is paused as it would be behind a new page; callers resume() it later so it
        // reloads, as addAccount does after a save.
        from.pause();
        // The captured intent is replayed on BaseActivity, and setup() takes the new page through
        // create, start and resume before it is returned.
        return Robolectric.buildActivity(BaseActivity.class, intent[0]).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that clicks every TextView whose text equals the string, not just the
     * first, so two views reading "确定" would both be clicked.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Returns the first NumberPicker found depth-first, or null. For a view that is not a
     * ViewGroup the loop condition fails at once.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** On the add page: picks the bank at this index in the picker, types the balance, saves. */
    private static void addAccount(ActivityController<BaseActivity> property, int addButton, int bank, String balance) {
        property.get().findViewById(addButton).performClick();
        // The add page is built from the intent the accounts page started, and the accounts page
        // stays paused until property.resume() below.
        ActivityController<BaseActivity> add = next(property);
        add.get().findViewById(R.id.ll_account_name).performClick();
        // The bank picker is taken as the latest dialog Robolectric has seen, so it must be opened
        // by the click just before.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Selects the wheel row by index: 4 for the savings account and 3 for the credit one, the
        // second shown as 农业银行 in the first test.
        wheel(picker.getWindow().getDecorView()).setValue(bank);
        clickText(picker.getWindow().getDecorView(), "确定");
        ((EditText) add.get().findViewById(R.id.et_account_balance)).setText(balance);
        add.get().findViewById(R.id.tv_save).performClick();
        // A refused save leaves the add page open, so this fails right here instead of in a later
        // reload check.
        assertTrue(add.get().isFinishing());
        // Resuming the accounts page makes it reload its lists and totals with the new record.
        property.resume();
    }

    /** Clicks the swipe menu item (0 delete, 1 edit) of the first row of the list. */
    private static void swipeMenu(Activity activity, int list, int item) {
        RecyclerView rows = activity.findViewById(list);
        // Rows are bound after layout passes, so the test waits until the first row exists.
        waitFor("a row", () -> rows.getChildCount() > 0);
        // The swipe menu comes from the com.yanzhenjie recyclerview layout, hence that library's R
        // class. Its children are the menu items in order.
        ViewGroup menu = rows.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        menu.getChildAt(item).performClick();
    }

    /**
     * A savings and a credit account (what is owed stored negative) show in their lists, the
     * totals, net assets behind the eye (hidden until it is opened, and kept hidden when the lists
     * reload); deleting the credit account updates all.
     */
    @Test
    public void accountsAddedShowInTheTotalsAndGoWhenDeleted() {
        main.get().findViewById(R.id.ll_property).performClick();
        ActivityController<BaseActivity> property = next(main);
        addAccount(property, R.id.img_add_savings, 4, "1500");
        addAccount(property, R.id.img_add_credit, 3, "500.5");

        // TypeId 2 selects the credit record: a 500.5 debt is stored as -50050 fen, the minus sign
        // marking money owed.
        assertEquals(-50050, LitePal.where("TypeId = ?", "2").findFirst(PropertyRecord.class).getMoney());
        Activity page = property.get();
        assertEquals("1500", text(page, R.id.tv_savings_accout));
        // The credit list total keeps the minus sign (-500.5), while total liabilities below shows
        // the positive 500.5.
        assertEquals("-500.5", text(page, R.id.tv_credit_accout));
        assertEquals("1500", text(page, R.id.tv_total_assets));
        assertEquals("500.5", text(page, R.id.tv_total_liabilities));
        // Net assets start masked as five asterisks until the eye is opened.
        assertEquals("*****", text(page, R.id.tv_net_assets));
        waitFor("the credit row", () -> {
            RecyclerView rows = page.findViewById(R.id.credit_list);
            return rows.getChildCount() == 1 && "农业银行".equals(((TextView) rows.getChildAt(0).findViewById(R.id.account_name)).getText().toString());
        });
        page.findViewById(R.id.img_eye).performClick();
        // Net assets are 1500 - 500.5 = 999.5. The second click on the eye masks the figure again.
        assertEquals("999.5", text(page, R.id.tv_net_assets));
        page.findViewById(R.id.img_eye).performClick();
        assertEquals("*****", text(page, R.id.tv_net_assets));

        swipeMenu(page, R.id.credit_list, 0);
        // Item 0 of the menu is delete, and btn_confirm confirms it in the dialog that follows.
        page.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, LitePal.count(PropertyRecord.class));
        // After the delete the page reloads, net assets stay masked and liabilities drop to 0, so
        // opening the eye gives 1500 - 0.
        assertEquals("*****", text(page, R.id.tv_net_assets));
        assertEquals("0", text(page, R.id.tv_total_liabilities));
        page.findViewById(R.id.img_eye).performClick();
        assertEquals("1500", text(page, R.id.tv_net_assets));
    }

    /** Saving asks for a bank, then a balance (a number that fits); editing a row changes that row, to the fen. */
    @Test
    public void addRefusesMissingFieldsAndEditUpdatesTheRow() {
        main.get().findViewById(R.id.ll_property).performClick();
        ActivityController<BaseActivity> property = next(main);
        property.get().findViewById(R.id.img_add_savings).performClick();
        ActivityController<BaseActivity> add = next(property);
        // The add page opened from img_add_savings comes preset with the savings type.
        assertEquals("储蓄账户", text(add.get(), R.id.tv_selected_type));
        add.get().findViewById(R.id.tv_save).performClick();
        // The bank is checked first and the balance second, so an empty form reports only the
        // missing bank.
        assertEquals("请选择账户银行", ShadowToast.getTextOfLatestToast());
        add.get().findViewById(R.id.ll_account_name).performClick();
        // Confirming without turning the wheel selects its first entry, 微信钱包.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("微信钱包", text(add.get(), R.id.tv_selected_name));
        add.get().findViewById(R.id.tv_save).performClick();
        assertEquals("请输入账户余额", ShadowToast.getTextOfLatestToast());
        ((EditText) add.get().findViewById(R.id.et_account_balance)).setText(".");
        add.get().findViewById(R.id.tv_save).performClick();
        assertEquals("请输入正确的账户余额", ShadowToast.getTextOfLatestToast());
        ((EditText) add.get().findViewById(R.id.et_account_balance)).setText("50000000");
        add.get().findViewById(R.id.tv_save).performClick();
        assertEquals("请输入正确的账户余额", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts saved a record.
        assertEquals(0, LitePal.count(PropertyRecord.class));
        add.get().findViewById(R.id.img_back).performClick();
        property.resume();

        addAccount(property, R.id.img_add_savings, 0, "20");
        // Item 1 of the swipe menu opens the edit page for the first savings row.
        swipeMenu(property.get(), R.id.savings_list, 1);
        ActivityController<BaseActivity> edit = next(property);
        assertEquals("20", ((EditText) edit.get().findViewById(R.id.et_account_balance)).getText().toString());
        ((EditText) edit.get().findViewById(R.id.et_account_balance)).setText("167772.13");
        edit.get().findViewById(R.id.tv_save).performClick();
        property.resume();
        // Editing replaces the row's amount instead of adding a second record.
        assertEquals(1, LitePal.count(PropertyRecord.class));
        assertEquals(16777213, LitePal.findAll(PropertyRecord.class).get(0).getMoney());
        assertEquals("167772.13", text(property.get(), R.id.tv_savings_accout));
    }
}
