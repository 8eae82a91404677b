/*
 * Drives the home tab the way a user would and checks the month header, the day groups and the
 * toasts it shows. Each test first calls Ledger.startMain, which resets the app's switches and
 * waits for the seed data before it builds MainActivity. Records get in either through the
 * accounting keypad (tap, type, pickDay) or by writing them straight to the database
 * (Ledger.store). Each check then waits with waitFor until the expected text is on screen, and
 * only then reads the views.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static com.valletor.bookkeeping.fragment.business.Ledger.tap;
import static com.valletor.bookkeeping.fragment.business.Ledger.text;
import static com.valletor.bookkeeping.fragment.business.Ledger.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.utils.TimeUtils;
import com.valletor.bookkeeping.utils.YearMonthUtils;
import com.xuexiang.xpage.core.PageOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

/**
 * The fixed 360dp by 800dp screen matters because Ledger.find skips views with no visible area,
 * and pickDay works out its touch points from the calendar's measured width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class IndexFragmentTest {

    /**
     * Replaces the one dash of "yyyy-MM" with 年 and appends 月, so the month keeps its leading
     * zero, as the header text does.
     */
    private static String label(String yearMonth) {
        return yearMonth.replace("-", "年") + "月";
    }

    /** A record dated last month through the date picker; the arrows page to it and stop at this month. */
    @Test
    public void monthNavigationStopsAtTheCurrentMonth() {
        MainActivity main = Ledger.startMain().get();
        String thisMonth = YearMonthUtils.getCurrentYearMonth();
        String lastMonth = YearMonthUtils.getLastMonth(thisMonth);

        // Opens the accounting tab, picks the category, keys in 8, then pages the date picker back
        // one month before choosing the 15th.
        tap(main, R.id.item_accounting);
        tap(main, "餐饮");
        type(main, "8");
        tap(main, R.id.ll_calendar);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.iv_previous).performClick();
        Ledger.pickDay(picker, 15);
        assertFalse(picker.isShowing());
        // lastMonth is "yyyy-MM", so substring(5) leaves the two-digit month, and the date field
        // reads "MM/15".
        assertEquals(lastMonth.substring(5) + "/15", text(main, R.id.tv_date));
        tap(main, R.id.btn_complete);

        // The new record belongs to last month, so the home page opens on this month with the
        // empty-list text.
        waitFor("the home page", () -> visibleTexts(main).contains("暂无数据"));
        assertEquals(label(thisMonth), text(main, R.id.tv_date_range));
        tap(main, R.id.img_left);
        // Record rows show their date followed by a space, so the prefix "yyyy-MM-15 " matches
        // only the record made above.
        waitFor("last month's record", () -> visibleTexts(main).stream().anyMatch(t -> t.startsWith(lastMonth + "-15 ")));
        assertEquals(label(lastMonth), text(main, R.id.tv_date_range));
        assertTrue(visibleTexts(main).contains("-8"));

        tap(main, R.id.img_right);
        waitFor("this month again", () -> visibleTexts(main).contains("暂无数据"));
        assertEquals(label(thisMonth), text(main, R.id.tv_date_range));
        tap(main, R.id.img_right);
        assertEquals("还未到下一月", ShadowToast.getTextOfLatestToast());
        assertEquals(label(thisMonth), text(main, R.id.tv_date_range));
    }

    /** Records are grouped by day, newest first, with today and yesterday named and daily totals. */
    @Test
    public void recordsGroupByDayWithTodayAndYesterday() {
        // Going back one day through Calendar rolls over month and year boundaries correctly.
        Calendar day = Calendar.getInstance();
        Date today = day.getTime();
        day.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = day.getTime();
        // Amounts are in fen: 1250 is a 12.5 expense today, 300000 is 3000 income today, and 300
        // is a 3 expense yesterday.
        Ledger.store(1, 1, 1250, "午饭", today);
        Ledger.store(29, 2, 300000, "", today);
        Ledger.store(6, 1, 300, "地铁", yesterday);
        MainActivity main = Ledger.startMain().get();

        waitFor("today's records", () -> visibleTexts(main).contains("午饭"));
        String todayTitle = visibleTexts(main).stream().filter(t -> t.startsWith("今日 ")).findFirst().get();
        // The day title gives the weekday and then that day's totals, with no trailing zeros:
        // ￥3000 and ￥12.5.
        assertTrue(todayTitle, todayTitle.matches("今日 星期. +收入 ￥3000   支出 ￥12.5"));
        // When today is the 1st, yesterday falls in the previous month, so the list has to be
        // paged back before yesterday's group can show.
        if (!TimeUtils.dateToStr(yesterday).startsWith(YearMonthUtils.getCurrentYearMonth())) {
            tap(main, R.id.img_left);
        }
        waitFor("yesterday's record", () -> visibleTexts(main).contains("地铁"));
        assertTrue(visibleTexts(main).stream().anyMatch(t -> t.matches("昨日 星期. +收入 ￥0   支出 ￥3")));
        assertTrue(visibleTexts(main).contains("-3"));
    }

    /** The question mark explains the month's cycle; the budget button opens the budget page. */
    @Test
    public void questionAndBudget() {
        MainActivity main = Ledger.startMain().get();
        String thisMonth = YearMonthUtils.getCurrentYearMonth();
        // The last date of the current month comes from its first day, so the explanation's end
        // date is right for 28, 29, 30 or 31 days.
        String last = TimeUtils.dateToStr(TimeUtils.getLastDate(thisMonth + "-01"));

        tap(main, R.id.img_question);
        // last.substring(5) is "MM-dd", and swapping the dash for 月 gives "MM月dd日" once 日 is
        // appended.
        String explain = "设置每月账本起始日，快捷方便统计指定周期账单数据。本月周期" + thisMonth.substring(5) + "月01日至"
                + last.substring(5).replace("-", "月") + "日。";
        waitFor("the explanation", () -> visibleTexts(main).contains(explain));
        tap(main, R.id.btn_confirm);
        waitFor("the dialog closed", () -> !visibleTexts(main).contains(explain));

        // Pages open in their own activity, so the budget page is identified by the page-class
        // extra on the next started intent.
        tap(main, R.id.btn_budget);
        assertEquals(BudgetFragment.class.getName(),
                shadowOf(main).getNextStartedActivity().getStringExtra(PageOption.KEY_PAGE_CLASS));
    }
}
