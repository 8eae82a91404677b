/*
 * Checks the statistics tab against records entered on the keypad tab or saved straight to LitePal
 * through Records. Each test starts the main screen with Records.start, switches to tab 1 and
 * reads StatisticsFragment's views, polling with waitFor while the page loads. Daily averages,
 * month titles and dates are computed from the current date, so the expected strings hold in any
 * month.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.waitFor;
import static com.valletor.bookkeeping.fragment.business.Records.keypad;
import static com.valletor.bookkeeping.fragment.business.Records.page;
import static com.valletor.bookkeeping.fragment.business.Records.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valletor.bookkeeping.AppRunner;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.common.dao.DbHelper;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.FinancialType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;

/**
 * The screen qualifier sets the size the lists lay out in. RecyclerView.getChildCount counts only
 * the rows laid out on that screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StatisticsFragmentTest {

    /** A daily figure as the page shows it: fen truncated, yuan without trailing zeros. */
    private static String yuan(long fen) {
        // BigDecimal.valueOf(fen, 2) reads fen as yuan with two decimals. Callers divide with
        // integer division, which truncates, so 4950/30 = 165 fen shows as ¥1.65, and 3000 fen
        // shows as ¥30 once trailing zeros are stripped.
        return "¥" + BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    /**
     * Joins the rank, name, amount and remark of the laid-out row at index i with single spaces,
     * the form the assertions compare.
     */
    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        return text(row, R.id.tv_rank_num) + " " + text(row, R.id.tv_name) + " " + text(row, R.id.tv_money) + " " + text(row, R.id.tv_remark);
    }

    /** Expenses in two categories and an income, entered on the keypad: tab 1 shows the month's figures. */
    @Test
    public void monthTotalsAveragesAndRanks() {
        MainActivity main = Records.start();
        // 餐饮 gets 12.5 + 7 = 19.5 and 购物 gets 30, so the month's expense is 49.5 against an income
        // of 100.
        keypad(main, false, "餐饮", "12.5", "早餐");
        keypad(main, false, "购物", "30", "雨伞");
        keypad(main, false, "餐饮", "7", "午餐");
        keypad(main, true, "工资", "100", "");

        main.setCurrent(1);
        View view = page(main, StatisticsFragment.class).getView();
        waitFor("the month's totals", () -> text(view, R.id.tv_expense).equals("¥49.5"));
        assertEquals("¥100", text(view, R.id.tv_income));
        // The balance is 100 - 49.5 = 50.5 yuan, or 5050 fen, which is the figure averaged below.
        assertEquals("¥50.5", text(view, R.id.tv_balance));
        // Each average divides the month's fen by the number of days in the current month, 28 to
        // 31.
        int days = YearMonth.now().lengthOfMonth();
        assertEquals(yuan(4950 / days), text(view, R.id.tv_day_expense));
        assertEquals(yuan(10000 / days), text(view, R.id.tv_day_income));
        assertEquals(yuan(5050 / days), text(view, R.id.tv_day_balance));

        RecyclerView expense = view.findViewById(R.id.recyclerViewExpense);
        String today = LocalDate.now().toString();
        waitFor("two expense rows", () -> expense.getChildCount() == 2);
        // Rows rank by amount, so 购物 at 30 is above 餐饮 at 19.5. The remark holds the category's
        // notes, with 午餐, entered later, before 早餐.
        assertEquals("1 购物 -￥30 " + today + " 雨伞", row(expense, 0));
        assertEquals("2 餐饮 -￥19.5 " + today + " 午餐 早餐", row(expense, 1));

        view.findViewById(R.id.tab_income).performClick();
        RecyclerView income = view.findViewById(R.id.recyclerViewIcome);
        waitFor("the income row", () -> income.isShown() && income.getChildCount() == 1);
        assertEquals("1 工资 +￥100 " + today + " ", row(income, 0));
        // Only one list is visible at a time: the income tab hides the expense list's refresh
        // layout.
        assertEquals(View.GONE, view.findViewById(R.id.refreshLayoutExpense).getVisibility());
    }

    /** A category added after the tab's first load (as IconSelectorDialog adds it) still gets its row. */
    @Test
    public void aCategoryAddedLaterKeepsTheListsUpdating() {
        MainActivity main = Records.start();
        main.setCurrent(1);
        View view = page(main, StatisticsFragment.class).getView();
        // Before any record exists, the expense list shows its empty placeholder.
        waitFor("the empty month", () -> view.findViewById(R.id.include_empty_expense).isShown());

        FinancialType category = new FinancialType();
        category.setName("咖啡");
        category.setIcon("ic_class1_food");
        category.setModelType(1);
        category.save();
        // The category is saved and then DbHelper.loadType is called, the steps this test treats
        // as IconSelectorDialog's.
        DbHelper.loadType();
        // An expense (recordType 1) of 2500 fen in the new category, dated today.
        Records.saved(LocalDate.now().toString(), 1, category.getId(), 2500, 1, "拿铁");
        // Setting the reload flag and then leaving and returning to tab 1 makes the tab load
        // again.
        BaseFragment.isReloadStatisticsFragment = true;
        main.setCurrent(0);
        main.setCurrent(1);

        RecyclerView expense = view.findViewById(R.id.recyclerViewExpense);
        waitFor("the new category's row", () -> expense.isShown() && expense.getChildCount() == 1);
        assertEquals("1 咖啡 -￥25 " + LocalDate.now() + " 拿铁", row(expense, 0));

        // A month whose list fails to build (a record whose type is missing) shows none of this month's rows.
        Records.saved(YearMonth.now().minusMonths(1).atDay(3).toString(), 1, 9999, 1200, 1, "");
        view.findViewById(R.id.img_left).performClick();
        // The month's total still counts the record (1200 fen shows as ¥12), while the list shows
        // no row.
        waitFor("last month's expense", () -> text(view, R.id.tv_expense).equals("¥12"));
        waitFor("the empty expense list", () -> view.findViewById(R.id.include_empty_expense).isShown());
        assertEquals(View.GONE, expense.getVisibility());
    }

    /** The arrows stop at the current month and step back to an empty one; the help dialog names the cycle; the calendar opens. */
    @Test
    public void monthArrowsHelpAndCalendar() {
        MainActivity main = Records.start();
        main.setCurrent(1);
        View view = page(main, StatisticsFragment.class).getView();
        YearMonth now = YearMonth.now();
        // The title is the year, 年, the month padded to two digits, and 月; month 3 gives 03.
        String title = now.getYear() + "年" + String.format("%02d", now.getMonthValue()) + "月";
        waitFor("the current month", () -> text(view, R.id.tv_date_range).equals(title));

        view.findViewById(R.id.img_right).performClick();
        // The right arrow is refused at the current month and the title stays unchanged.
        assertEquals("还未到下一月", ShadowToast.getTextOfLatestToast());
        assertEquals(title, text(view, R.id.tv_date_range));

        // An income (recordType 2) of 800 fen in category 29, saved before stepping back so that
        // month's load finds it.
        Records.saved(now.minusMonths(1).atDay(3).toString(), 2, 29, 800, 1, "");
        view.findViewById(R.id.img_left).performClick();
        YearMonth last = now.minusMonths(1);
        assertEquals(last.getYear() + "年" + String.format("%02d", last.getMonthValue()) + "月", text(view, R.id.tv_date_range));
        waitFor("last month's income", () -> text(view, R.id.tv_income).equals("¥8"));
        // The month has income but no expense, so the expense placeholder shows.
        assertTrue(view.findViewById(R.id.include_empty_expense).isShown());
        view.findViewById(R.id.tab_income).performClick();
        waitFor("its income row", () -> ((RecyclerView) view.findViewById(R.id.recyclerViewIcome)).getChildCount() == 1);

        view.findViewById(R.id.img_question).performClick();
        String md = String.format("%02d月", last.getMonthValue());
        // The help text names the shown month's cycle, from day 01 to its last day, 28 to 31.
        String explain = "设置每月账本起始日，快捷方便统计指定周期账单数据。本月周期" + md + "01日至" + md + last.lengthOfMonth() + "日。";
        waitFor("the help dialog", () -> AppRunner.visibleTexts(main).contains(explain));
        main.findViewById(R.id.btn_confirm).performClick();

        view.findViewById(R.id.img_calendar).performClick();
        // The calendar icon opens a page holding CalendarFragment and no other page.
        assertEquals("[CalendarFragment]", AppRunner.pages(AppRunner.follow(main)).toString());
    }
}
