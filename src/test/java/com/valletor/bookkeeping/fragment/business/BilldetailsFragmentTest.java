/*
 * Checks the bill details page reached from a home list row: editing the record through the
 * keypad, deleting it after a confirmation dialog, and switching an expense in or out of the
 * budget. Two records are stored before the main activity starts, so the home page lists both. The
 * details open in a separate page activity. details() pauses and stops the main activity while it
 * is covered, and back() restarts and resumes it, which makes the home page show the changes.
 * Assertions read both the screens and the LitePal rows found by the stored ids.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.pages;
import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static com.valletor.bookkeeping.fragment.business.Ledger.tap;
import static com.valletor.bookkeeping.fragment.business.Ledger.text;
import static com.valletor.bookkeeping.fragment.business.Ledger.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BilldetailsFragmentTest {

    /**
     * Expense stored before each test; its id finds the row again after edits.
     */
    private FinancialRecord lunch;
    /**
     * Income stored beside it, looked up by id in the delete and budget tests.
     */
    private FinancialRecord wages;
    /**
     * Kept so the main activity's lifecycle can be driven by hand around the details page.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        lunch = Ledger.store(1, 1, 1250, "午饭", new Date());
        wages = Ledger.store(29, 2, 300000, "", new Date());
        controller = Ledger.startMain();
        main = controller.get();
        // The home page loads the records asynchronously, hence the wait.
        waitFor("the records", () -> visibleTexts(main).containsAll(List.of("餐饮", "工资")));
    }

    /** Taps a row of the home page; the details open in a page activity over it. */
    private Activity details(String row) {
        tap(main, row);
        // The details cover the home page, so the main activity goes through pause and stop as it
        // would on a device.
        controller.pause().stop();
        // follow returns the activity the main one started, here the details page.
        Activity details = follow(main);
        waitFor("the details", () -> pages(details).contains("BilldetailsFragment"));
        return details;
    }

    /** Back on the home page once the details' activity has finished. */
    private void back(Activity details) {
        assertTrue(details.isFinishing());
        // Restarting and resuming the main activity is what brings the home page up to date.
        controller.restart().resume();
    }

    /** The details show the record; edit goes to the keypad filled in, saving (a new date too) updates the home page. */
    @Test
    public void editFromTheDetails() {
        Activity details = details("餐饮");
        // The amount shows without a sign, beside today's date, the note and the budget switch,
        // which reads as shown while the expense is counted.
        assertTrue(visibleTexts(details).containsAll(List.of("餐饮", "12.5", TimeUtils.dateToStr(new Date()), "午饭", "取消计入预算")));

        tap(details, R.id.btn_edit);
        waitFor("the keypad", () -> pages(details).contains("AccountingFragment"));
        // The keypad is filled in asynchronously, so the test waits for the amount.
        waitFor("the record filled in", () -> "¥12.5".equals(text(details, R.id.tv_amount)));
        assertEquals("午饭", ((EditText) details.findViewById(R.id.et_note)).getText().toString());
        // Delete drops the last digit of 12.5 and the typed 8 becomes the new decimal, giving
        // 12.8.
        tap(details, R.id.btn_delete);
        type(details, "8");
        tap(details, "交通");
        ((EditText) details.findViewById(R.id.et_note)).setText("打车");
        // Another day of this month, so that the record stays on the home page.
        Calendar day = Calendar.getInstance();
        // The 1st of this month, or the 2nd if today is the 1st, so the day differs from today but
        // stays in the month the home page lists.
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        tap(details, R.id.ll_calendar);
        Ledger.pickDay(ShadowDialog.getLatestDialog(), day.get(Calendar.DAY_OF_MONTH));
        // The keypad's date label follows the picked day in MM/dd.
        assertEquals(new SimpleDateFormat("MM/dd").format(day.getTime()), text(details, R.id.tv_date));
        tap(details, R.id.btn_complete);
        back(details);

        waitFor("the edited record on the home page", () -> visibleTexts(main).contains("打车"));
        // The home sums follow the edit: 12.8 replaces 12.5.
        assertTrue(visibleTexts(main).containsAll(List.of("交通", "-12.8", "¥12.8")));
        FinancialRecord stored = LitePal.find(FinancialRecord.class, lunch.getId());
        // 12.8 yuan as 1280 fen, under the category id that the tapped category maps to.
        assertEquals(1280, (int) stored.getMoney());
        assertEquals(6, (int) stored.getFinancialTypeId());
        assertEquals(TimeUtils.dateToStr(day.getTime()), TimeUtils.dateToStr(stored.getCreateTime()));
        // Still two records: the edit changed the stored one instead of adding another.
        assertEquals(2, LitePal.count(FinancialRecord.class));
        // Reopening the edited row shows its new date.
        assertTrue(visibleTexts(details("打车")).contains(TimeUtils.dateToStr(day.getTime())));
    }

    /** Delete asks first: cancel keeps the record, confirm removes it from the store and the home page. */
    @Test
    public void deleteAfterConfirmation() {
        Activity details = details("工资");
        tap(details, R.id.btn_delete);
        waitFor("the question", () -> visibleTexts(details).contains("您确定要删除这笔账单？"));
        tap(details, R.id.btn_cancel);
        // Cancel only closes the question; the page stays and the record is kept.
        assertFalse(details.isFinishing());
        assertTrue(LitePal.find(FinancialRecord.class, wages.getId()) != null);

        tap(details, R.id.btn_delete);
        tap(details, R.id.btn_confirm);
        // Confirm deletes from the store at once, and the details page finishes.
        assertNull(LitePal.find(FinancialRecord.class, wages.getId()));
        back(details);

        waitFor("the home page without it", () -> !visibleTexts(main).contains("工资") && visibleTexts(main).contains("餐饮"));
        // With the only income gone the income sum reads 0.00.
        assertEquals("0.00", text(main, R.id.tv_income));
    }

    /** An expense can be taken out of the budget and back in; an income has no such switch. */
    @Test
    public void budgetSwitch() {
        Activity details = details("餐饮");
        tap(details, "取消计入预算");
        // The label flips to offer counting it again, and the stored flag becomes 0.
        assertEquals("计入预算", text(details, R.id.tv_budget));
        assertEquals(0, (int) LitePal.find(FinancialRecord.class, lunch.getId()).getIsBudget());
        tap(details, "计入预算");
        assertEquals(1, (int) LitePal.find(FinancialRecord.class, lunch.getId()).getIsBudget());

        // The back arrow finishes the details page, which back() checks.
        tap(details, R.id.img_back);
        back(details);
        details = details("工资");
        assertTrue(Ledger.find(details, R.id.tv_money) != null);
        // Income details have the money view but no budget switch.
        assertNull(Ledger.find(details, R.id.tv_budget));
    }
}
