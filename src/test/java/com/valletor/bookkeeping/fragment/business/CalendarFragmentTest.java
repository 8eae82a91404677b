/*
 * Tests the calendar page opened from the home tab's calendar icon. It covers the marks each day
 * cell draws, the day list under the month, opening a bill from that list, the add button's keypad
 * and the month arrows. Records are stored straight through LitePal, in fen, before the main
 * activity starts. Helpers find the month page on screen and record the texts it draws by handing
 * it a Canvas that collects drawText calls. They tap a day by sending touch events to the cell
 * worked out from the weekday of the 1st. The checks compare these drawn and visible texts with
 * the stored amounts.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.pages;
import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.sdk.common.dialog.VipDialog;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.core.BaseActivity;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.utils.TimeUtils;
import com.valletor.bookkeeping.utils.YearMonthUtils;
import com.valletor.bookkeeping.widget.calendar.SquareMonthView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The calendar page, opened from the home tab's calendar icon as the app does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class CalendarFragmentTest {

    /**
     * Current month as yyyy-MM; dates are built from it by appending -dd.
     */
    private final String month = YearMonthUtils.getCurrentYearMonth();

    /** The keypad's save goes through VipDialog: its switches are read afresh (all off here). */
    @Before
    public void setUp() {
        VipDialog._isOpenAd = null;
        VipDialog._isOpenRecharge = null;
    }

    /** A record the way AccountingFragment saves it. */
    private static void record(String date, int recordType, int fen, int typeId) {
        // Midnight of the given day, money in fen, so 1250 is drawn as 12.5.
        new FinancialRecord().setCreateTime(TimeUtils.strToDateLong(date + " 00:00:00")).setNotes("")
                .setRecordType(recordType).setMoney(fen).setIsBudget(1).setTitle("").setFinancialTypeId(typeId).save();
    }

    private static Activity openCalendar() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The icon shows only once the home tab is laid out, so the click waits for it.
        waitFor("the home tab", () -> main.findViewById(R.id.img_calendar) != null && main.findViewById(R.id.img_calendar).isShown());
        main.findViewById(R.id.img_calendar).performClick();
        Activity page = follow(main);
        waitFor("the calendar page", () -> pages(page).contains("CalendarFragment"));
        return page;
    }

    /** The month page on screen. */
    private static SquareMonthView shownMonth(View view) {
        // The pager can hold several month pages; only one that is shown with a visible area on
        // screen counts, found depth first.
        if (view instanceof SquareMonthView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return (SquareMonthView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SquareMonthView found = shownMonth(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the month page on screen draws from the 1st on: each day's number, then its amounts or lunar date. */
    private static List<String> drawnFromTheFirst(Activity page) {
        List<String> texts = new ArrayList<>();
        // A 1x1 bitmap is enough because only the drawText calls are kept, not pixels.
        shownMonth(page.getWindow().getDecorView()).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // Starts at the first text equal to "1", so any text drawn before day 1's number is
        // dropped.
        return texts.subList(texts.indexOf("1"), texts.size());
    }

    /** Taps a day of the month on screen, as a finger would. */
    private static void tapDay(Activity page, String date) {
        SquareMonthView view = shownMonth(page.getWindow().getDecorView());
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.setTime(TimeUtils.strToDateLong(date.substring(0, 8) + "01 00:00:00"));
        // Cells run from Sunday, as DAY_OF_WEEK counts Sunday as 1: if the 1st is a Wednesday (4),
        // day 10 is cell 3 + 9 = 12, column 5 of row 1.
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + Integer.parseInt(date.substring(8)) - 1;
        float x = (cell % 7 + 0.5f) * view.getWidth() / 7;
        // Six rows of equal height, aimed at the cell's centre.
        float y = (cell / 7 + 0.5f) * view.getHeight() / 6;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Selecting a day shows its date as the list header.
        waitFor("the day " + date, () -> visibleTexts(page).contains(date));
    }

    @Test
    public void theMonthShowsEachDaysMarksAndItsTotals() {
        record(month + "-01", 1, 1250, 1);
        record(month + "-01", 2, 10000, 29);
        record(month + "-02", 2, 5000, 29);
        record(month + "-03", 1, 300, 2);
        Activity page = openCalendar();

        // Each day's number, then its amounts, income before expense on day 1.
        assertEquals("[1, +100, -12.5, 2, +50, 3, -3]", drawnFromTheFirst(page).subList(0, 7).toString());
        List<String> texts = visibleTexts(page);
        // Title as yyyy年MM月; totals are expense 12.5 + 3 = 15.5, income 100 + 50 = 150 and balance
        // 150 - 15.5 = 134.5.
        assertTrue(texts.toString(), texts.containsAll(List.of(month.replace("-", "年") + "月", "¥15.5", "¥150", "¥134.5")));
    }

    @Test
    public void selectingADayListsItsRecordsAndARowOpensItsBill() {
        record(month + "-01", 2, 10000, 29);
        record(month + "-01", 1, 1250, 1);
        record(month + "-02", 1, 300, 2);
        Activity page = openCalendar();

        tapDay(page, month + "-01");
        List<String> texts = visibleTexts(page);
        int header = texts.indexOf(month + "-01");
        // The header, then the day's income and expense sums.
        assertEquals("[" + month + "-01, 收入 , ¥100, 支出 , ¥12.5]", texts.subList(header, header + 5).toString());
        assertTrue(texts.toString(), texts.containsAll(List.of("-￥12.5", "餐饮", "+￥100")));
        // Day 2's expense is not listed under day 1.
        assertTrue(texts.toString(), !texts.contains("-￥3"));

        // findViewById returns the first row, which the asserts below show is the 12.5 expense.
        page.findViewById(R.id.rl_root).performClick();
        Activity bill = follow(page);
        waitFor("the bill details", () -> pages(bill).contains("BilldetailsFragment"));
        assertTrue(visibleTexts(bill).toString(), visibleTexts(bill).containsAll(List.of("餐饮", "12.5")));
    }

    /** Back from a bill of the selected day deleted: the month totals and day marks follow, the day stays. */
    @Test
    public void backFromADeletedBillTheMonthFollows() {
        record(month + "-01", 1, 1250, 1);
        record(month + "-02", 1, 300, 2);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the home tab", () -> main.findViewById(R.id.img_calendar) != null && main.findViewById(R.id.img_calendar).isShown());
        main.findViewById(R.id.img_calendar).performClick();
        // Unlike openCalendar, the started activity is built here with its controller kept, so it
        // can be paused, stopped and later resumed as a covered activity would be.
        ActivityController<BaseActivity> calendar = Robolectric.buildActivity(BaseActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity page = calendar.get();
        waitFor("the calendar page", () -> pages(page).contains("CalendarFragment"));
        tapDay(page, month + "-01");

        page.findViewById(R.id.rl_root).performClick();
        calendar.pause().stop();
        Activity bill = follow(page);
        waitFor("the bill details", () -> pages(bill).contains("BilldetailsFragment"));
        Ledger.tap(bill, R.id.btn_delete);
        Ledger.tap(bill, R.id.btn_confirm);
        assertTrue(bill.isFinishing());
        // Resuming the calendar is what brings it up to date after the delete.
        calendar.restart().resume();
        waitFor("the day's list without the bill", () -> !visibleTexts(page).contains("-￥12.5"));

        List<String> texts = visibleTexts(page);
        // The month's expense is now 3 alone, and day 1 is still the selected day.
        assertTrue(texts.toString(), texts.containsAll(List.of("¥3", month + "-01")) && !texts.contains("¥15.5"));
        List<String> drawn = drawnFromTheFirst(page);
        // Day 1's mark is gone while day 2's stays.
        assertTrue(drawn.toString(), !drawn.contains("-12.5") && drawn.contains("-3"));
    }

    /** A new user's run: the add button's keypad books 7 on the day picked, and the calendar then marks it. */
    @Test
    public void theAddButtonBooksOnTheSelectedDay() {
        Activity page = openCalendar();
        tapDay(page, month + "-03");
        page.findViewById(R.id.img_add).performClick();
        waitFor("the keypad", () -> pages(page).contains("AccountingFragment"));
        // The keypad shows the chosen day as MM/03.
        assertTrue(visibleTexts(page).contains(month.substring(5) + "/03"));
        RecyclerView categories = page.findViewById(R.id.recyclerView);
        waitFor("the categories", () -> categories.getChildCount() > 0);
        // The first category in the list, whichever it is.
        categories.getChildAt(0).findViewById(R.id.ll_container).performClick();
        page.findViewById(R.id.btn_7).performClick();
        page.findViewById(R.id.btn_complete).performClick();
        // After saving, the keypad finishes the whole page.
        waitFor("the keypad to close", page::isFinishing);

        // A fresh calendar, since the first page has finished.
        List<String> drawn = drawnFromTheFirst(openCalendar());
        // Day 3 draws -7, and day 4's number follows directly.
        assertEquals("[3, -7, 4]", drawn.subList(drawn.indexOf("3"), drawn.indexOf("3") + 3).toString());
    }

    @Test
    public void theArrowsStepMonthsAndTheCalendarFollows() {
        String last = YearMonthUtils.getLastMonth(month);
        record(last + "-01", 2, 800, 29);
        record(month + "-01", 1, 300, 1);
        Activity page = openCalendar();

        page.findViewById(R.id.img_left).performClick();
        // Last month's title, its income of 8, its 1st as the selected day and that day's row.
        waitFor("last month's day", () -> visibleTexts(page).containsAll(List.of(last.replace("-", "年") + "月", "¥8", last + "-01", "+￥8")));
        assertEquals("[1, +8, 2]", drawnFromTheFirst(page).subList(0, 3).toString());

        page.findViewById(R.id.img_right).performClick();
        // Back on this month, today is selected again.
        waitFor("this month's today", () -> visibleTexts(page).containsAll(List.of(month.replace("-", "年") + "月", "¥3", TimeUtils.getTodayStr())));
        assertEquals("[1, -3]", drawnFromTheFirst(page).subList(0, 2).toString());

        page.findViewById(R.id.img_right).performClick();
        // Stepping past the current month is refused with a toast, and the title stays.
        assertEquals("还未到下一月", ShadowToast.getTextOfLatestToast());
        assertTrue(visibleTexts(page).contains(month.replace("-", "年") + "月"));
    }
}
