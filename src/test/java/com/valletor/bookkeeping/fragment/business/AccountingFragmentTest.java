/*
 * Drives the keypad page inside the main activity through Robolectric, tapping views and typing
 * keys with the Ledger helpers, then checks what the home page shows and what LitePal stored.
 * Before each test, start() opens a fresh main activity and switches it to the keypad tab. Amounts
 * are stored as whole fen, so a typed 12.5 is read back as 1250. Tests compare those stored values
 * and the texts shown on the home page and in toasts.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static com.valletor.bookkeeping.fragment.business.Ledger.tap;
import static com.valletor.bookkeeping.fragment.business.Ledger.text;
import static com.valletor.bookkeeping.fragment.business.Ledger.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.core.XPageTransferActivity;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.enums.RequestCode;
import com.valletor.bookkeeping.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AccountingFragmentTest {

    /**
     * Main activity of the running test, built anew before each test.
     */
    private MainActivity main;

    @Before
    public void start() {
        main = Ledger.startMain().get();
        // Every test begins on the keypad tab, and a save returns to the home tab, so a test
        // tapping this item again before typing more.
        tap(main, R.id.item_accounting);
    }

    private static List<FinancialRecord> records() {
        // Only records with a positive Money column, which every save has since amounts of zero or
        // less are refused; used to count saves.
        return LitePal.where("Money > ?", "0").find(FinancialRecord.class);
    }

    /** An expense and an income typed on the keypad tab show in the home page's sums and list. */
    @Test
    public void expenseAndIncomeShowOnTheHomePage() {
        tap(main, "餐饮");
        type(main, "12.5");
        ((EditText) main.findViewById(R.id.et_note)).setText("午饭");
        tap(main, R.id.btn_complete);
        // Saving returns to the home page asynchronously, so the test waits for the note to appear
        // rather than asserting at once.
        waitFor("the expense on the home page", () -> visibleTexts(main).contains("午饭"));
        // The view pager is back on its first page, the home tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(visibleTexts(main).containsAll(List.of("餐饮", "午饭")));

        tap(main, R.id.item_accounting);
        // The category list depends on the tab, so the income tab is chosen before its category.
        tap(main, R.id.tab_income);
        tap(main, "工资");
        type(main, "3000");
        tap(main, R.id.btn_complete);
        waitFor("the income on the home page", () -> visibleTexts(main).contains("工资"));
        assertEquals("¥12.5", text(main, R.id.tv_expense));
        assertEquals("¥3000", text(main, R.id.tv_income));
        // Balance is income minus expense, 3000 - 12.5 = 2987.5, shown without the currency sign.
        assertEquals("2987.5", text(main, R.id.tv_balance));
        assertTrue(visibleTexts(main).containsAll(List.of("-12.5", "+3000")));
        // Today's group header on the home list starts with this prefix.
        assertTrue(visibleTexts(main).stream().anyMatch(t -> t.startsWith("今日 ")));
        assertEquals(2, records().size());
    }

    /** Digits replace a lone 0, one dot and two decimals in each number, one operator, delete and recall. */
    @Test
    public void keypadRules() {
        // The leading 0 is replaced by the 7 rather than giving 07.
        type(main, "07");
        assertEquals("¥7", text(main, R.id.tv_amount));
        // The second dot is ignored and the third decimal dropped, so 7 followed by "..555" gives
        // 7.55.
        type(main, "..555");
        assertEquals("¥7.55", text(main, R.id.tv_amount));
        tap(main, R.id.btn_delete);
        assertEquals("¥7.5", text(main, R.id.tv_amount));
        tap(main, R.id.btn_recall);
        // Recall clears the whole input back to the 0 shown when empty.
        assertEquals("¥0", text(main, R.id.tv_amount));
        type(main, "4");
        tap(main, R.id.btn_delete);
        // Deleting the only digit leaves an empty input, shown as 0 again.
        assertEquals("¥0", text(main, R.id.tv_amount));
        type(main, "7+-2.5.");
        // The minus right after the plus is ignored, as is the second dot in 2.5, and once an
        // operator is present the display drops the currency sign.
        assertEquals("7+2.5", text(main, R.id.tv_amount));

        // the expression is worked out when saving
        tap(main, "交通");
        tap(main, R.id.btn_complete);
        waitFor("the record saved", () -> records().size() == 1);
        // 7 + 2.5 = 9.5 yuan, stored as 950 fen under the category id that the category tapped
        // before saving maps to.
        assertEquals(950, (int) records().get(0).getMoney());
        assertEquals(6, (int) records().get(0).getFinancialTypeId());

        // the second number takes its own dot and two decimals; a comma locale saves the same
        tap(main, R.id.item_accounting);
        type(main, "1.25+2.5.5");
        // The dot rule holds per number: 2.5 takes no second dot, so the last 5 becomes its second
        // decimal.
        assertEquals("1.25+2.55", text(main, R.id.tv_amount));
        Locale locale = Locale.getDefault();
        // With a locale whose decimal separator is a comma the save must still read the
        // expression; finally restores the default so later tests keep theirs.
        Locale.setDefault(Locale.GERMANY);
        try {
            tap(main, R.id.btn_complete);
        } finally {
            Locale.setDefault(locale);
        }
        waitFor("the second record saved", () -> records().size() == 2);
        // 1.25 + 2.55 = 3.80, or 380 fen, on the record saved second when ordered by id.
        assertEquals(380, (int) LitePal.where("Money > ?", "0").order("id").find(FinancialRecord.class).get(1).getMoney());
    }

    /** No category (on the tab shown), a zero (or negative) result and a too long or too large amount are refused. */
    @Test
    public void savesRefused() {
        type(main, "5");
        tap(main, R.id.btn_complete);
        // No category chosen yet, so the save is refused with a toast.
        assertEquals("请先选择一个类型", ShadowToast.getTextOfLatestToast());
        tap(main, "餐饮");
        // The category picked on the expense tab does not count on the income tab, so this save is
        // refused too.
        tap(main, R.id.tab_income);
        tap(main, R.id.btn_complete);
        assertEquals("请先选择一个类型", ShadowToast.getTextOfLatestToast());

        tap(main, R.id.tab_expense);
        tap(main, R.id.btn_recall);
        tap(main, R.id.btn_complete);
        // Recall leaves 0, which is not more than zero.
        assertEquals("记账金额必须大于0", ShadowToast.getTextOfLatestToast());
        tap(main, R.id.btn_recall);
        type(main, "5-8");
        tap(main, R.id.btn_complete);
        // 5 - 8 = -3 is refused the same way as zero.
        assertEquals("记账金额必须大于0", ShadowToast.getTextOfLatestToast());
        // a refused save leaves the input as typed, to go on from
        tap(main, R.id.btn_delete);
        type(main, "3");
        // Delete removed the 8, so the refused expression is still there to edit.
        assertEquals("5-3", text(main, R.id.tv_amount));
        tap(main, R.id.btn_recall);
        type(main, "123456789");
        tap(main, R.id.btn_complete);
        // Nine digits are more than the keypad accepts for a save.
        assertEquals("您输入的数字太大了！！", ShadowToast.getTextOfLatestToast());
        // 11 characters with its decimals, but more fen than the stored int holds
        tap(main, R.id.btn_recall);
        type(main, "50000000");
        tap(main, R.id.btn_complete);
        // 50000000 yuan is 5,000,000,000 fen, above the int limit of 2,147,483,647.
        assertEquals("您输入的数字太大了！！", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the store.
        assertEquals(0, LitePal.count(FinancialRecord.class));
    }

    /** Opened by page name with a "date" (as the calendar does): saved on that day, result to the caller. */
    @Test
    public void addingForADayReturnsToTheCaller() {
        // The page name picks the keypad fragment and the date extra fixes the day of the record.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XPageTransferActivity.class)
                .putExtra("pageName", "AccountingFragment").putExtra("date", "2024-02-29");
        Activity page = Robolectric.buildActivity(XPageTransferActivity.class, intent).setup().get();
        // The keypad shows the passed day as MM/dd.
        waitFor("the keypad", () -> visibleTexts(page).contains("02/29"));
        tap(page, "购物");
        type(page, "20");
        tap(page, R.id.btn_complete);

        // Opened on its own, the page finishes after saving and hands a result code to its caller.
        assertTrue(page.isFinishing());
        assertEquals(RequestCode.编辑账单.getCode(), shadowOf(page).getResultCode());
        assertEquals("2024-02-29", TimeUtils.dateToStr(records().get(0).getCreateTime()));
        assertEquals(2000, (int) records().get(0).getMoney());
    }
}
