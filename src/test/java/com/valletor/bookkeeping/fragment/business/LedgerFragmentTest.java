/*
 * Checks the totals on the ledger page opened from Mine across every record. Two records come in
 * through the keypad this year, and two more are saved directly with a date one year back. The
 * page has to add up both years.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static com.valletor.bookkeeping.fragment.business.Records.keypad;
import static com.valletor.bookkeeping.fragment.business.Records.page;
import static com.valletor.bookkeeping.fragment.business.Records.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class LedgerFragmentTest {

    /** Mine's ledger entry: count, expense, income and balance (fen kept) of all records, this year's and older. */
    @Test
    public void allTimeTotals() {
        MainActivity main = Records.start();
        keypad(main, false, "餐饮", "12.34", "");
        keypad(main, true, "工资", "100", "");
        String lastYear = LocalDate.now().minusYears(1).toString();
        Records.saved(lastYear, 1, 3, 3099, 1, "");
        Records.saved(lastYear, 2, 30, 2000, 1, "");

        // Index 3 is the Mine tab, so its fragment is the one whose view is clicked.
        main.setCurrent(3);
        page(main, MineFragment.class).getView().findViewById(R.id.ll_myaccount).performClick();
        Activity page = follow(main);
        View root = page.getWindow().getDecorView();
        // The count is 4, one per record. The expected sums are an expense of 12.34 + 30.99 =
        // 43.33, income of 100 + 20 = 120, and a balance of 120 − 43.33 = 76.67, with fen kept in
        // the display.
        waitFor("the totals", () -> text(root, R.id.tv_count).equals("4"));
        assertEquals("¥43.33", text(root, R.id.tv_expense));
        assertEquals("¥120", text(root, R.id.tv_income));
        assertEquals("¥76.67", text(root, R.id.tv_balance));
    }
}
