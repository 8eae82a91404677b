/*
 * Tests the budget page reached from the home tab's button. It sets month and year budgets through
 * the page's dialog and reads back the stored BudgetRecord rows, the spent and remaining sums, the
 * per-day figures and the pie ring. Records come from the keypad through Records.keypad or are
 * stored directly with Records.saved, and follow() returns the page activity a click started.
 * Native graphics mode lets ringColour() draw the chart into a bitmap and read pixels, while
 * centerText() reads the text in the pie's hole by reflection. Money is kept in fen, so yuan()
 * turns fen into the text the page shows.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static com.valletor.bookkeeping.fragment.business.Records.keypad;
import static com.valletor.bookkeeping.fragment.business.Records.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.github.mikephil.charting.charts.PieChart;
import com.valletor.bookkeeping.AppRunner;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.dao.BudgetRecord;
import com.valletor.bookkeeping.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BudgetFragmentTest {

    /**
     * Fen to shown yuan: 12000 becomes 120.00 and, with trailing zeros stripped, ¥120; 3333
     * becomes ¥33.33.
     */
    private static String yuan(long fen) {
        return "¥" + BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    /** The colour the pie shows at an angle (degrees clockwise from 3 o'clock), in its ring. */
    private static int ringColour(View chart, double degrees) {
        // Lets the chart's animation run out so the ring is drawn in its final state.
        AppRunner.idleFor(1500);
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // A radius of 0.8 of half the chart's smaller side, the distance at which the tests sample
        // the ring.
        double r = Math.min(chart.getWidth(), chart.getHeight()) / 2.0 * 0.8;
        double a = Math.toRadians(degrees);
        // Screen y grows downward, so growing angles turn clockwise: 90 degrees is straight below
        // the centre.
        return bitmap.getPixel((int) (chart.getWidth() / 2.0 + r * Math.cos(a)), (int) (chart.getHeight() / 2.0 + r * Math.sin(a)));
    }

    /** The text in the pie's hole. */
    private static String centerText(View chart) throws Exception {
        // PieChart keeps the text in a private field, so it is read through reflection.
        Field field = PieChart.class.getDeclaredField("mCenterText");
        field.setAccessible(true);
        return field.get(chart).toString();
    }

    private static void budget(Activity page, String amount) {
        page.findViewById(R.id.iv_edit_budget).performClick();
        waitFor("the budget dialog", () -> page.findViewById(R.id.et_number) != null);
        ((EditText) page.findViewById(R.id.et_number)).setText(amount);
        page.findViewById(R.id.btn_confirm).performClick();
    }

    /** From the home tab's budget button: a month budget shows what was spent of it and what remains. */
    @Test
    public void monthBudgetShowsSpentAndRemaining() {
        MainActivity main = Records.start();
        keypad(main, false, "餐饮", "120", "");
        keypad(main, true, "工资", "500", "");
        // This 99 yuan record is stored as not counted, so the spent sum below stays ¥120.
        Records.saved(LocalDate.now().toString(), 1, 3, 9900, 0, "不计入");
        main.findViewById(R.id.btn_budget).performClick();
        Activity page = follow(main);
        View chart = page.findViewById(R.id.chart_pie);

        // With no budget the total offers to set one, and the details link is refused with a
        // toast.
        assertEquals("设置预算", text(page.getWindow().getDecorView(), R.id.tv_total_budget));
        page.findViewById(R.id.ll_details).performClick();
        assertEquals("未设置预算", ShadowToast.getTextOfLatestToast());

        budget(page, "0");
        // A zero budget is refused and the dialog stays open, so the same field is filled again.
        assertEquals("预算额度必须大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_number)).setText("1000");
        page.findViewById(R.id.btn_confirm).performClick();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        BudgetRecord stored = LitePal.findLast(BudgetRecord.class);
        // 1000 yuan as 100000 fen, record type 0 for a month budget, dated on the month's first
        // day.
        assertEquals(100000, (int) stored.getMoney());
        assertEquals(0, (int) stored.getRecordType());
        assertEquals(YearMonth.now().atDay(1).toString(), TimeUtils.dateToStr(stored.getCreateTime()));

        View root = page.getWindow().getDecorView();
        int days = YearMonth.now().lengthOfMonth();
        assertEquals("¥1000", text(root, R.id.tv_total_budget));
        assertEquals("¥120", text(root, R.id.tv_expense));
        assertEquals("¥880", text(root, R.id.tv_surplus));
        // Per-day figures divide in whole fen by the month's length: with 30 days, 12000 / 30 =
        // 400 gives ¥4 spent and 100000 / 30 = 3333 gives ¥33.33.
        assertEquals(yuan(12000 / days), text(root, R.id.tv_day_expense));
        assertEquals(yuan(100000 / days), text(root, R.id.tv_day_surplus));
        // 12% spent from 3 o'clock clockwise, the rest remaining
        assertEquals(Color.parseColor("#CCCCCC"), ringColour(chart, 20));
        assertEquals(Color.parseColor("#FF6B8E"), ringColour(chart, 180));

        budget(page, "100");
        // Setting again replaces the month's budget instead of adding a second record.
        assertEquals(1, LitePal.count(BudgetRecord.class));
        assertEquals(10000, (int) LitePal.findLast(BudgetRecord.class).getMoney());
        // 120 spent of a budget of 100 leaves -20, and the ring at 180 degrees turns to the spent
        // colour.
        assertEquals("¥-20", text(root, R.id.tv_surplus));
        assertEquals(Color.parseColor("#CCCCCC"), ringColour(chart, 180));
    }

    /** The year tab keeps its own budget over the whole year; its arrows step years, and the month tab comes back. */
    @Test
    public void yearTabHasItsOwnBudget() throws Exception {
        MainActivity main = Records.start();
        int year = LocalDate.now().getYear();
        keypad(main, false, "餐饮", "40", "");
        // Counted in this year; the record stored on the last day of last year is not.
        Records.saved(year + "-01-01", 1, 3, 6000, 1, "");
        Records.saved((year - 1) + "-12-31", 1, 3, 2500, 1, "");
        main.findViewById(R.id.btn_budget).performClick();
        Activity page = follow(main);
        View root = page.getWindow().getDecorView();
        budget(page, "1000");
        // The dialog must close before the tabs are tapped.
        waitFor("the dialog closed", () -> page.findViewById(R.id.et_number) == null);

        page.findViewById(R.id.tv_year_budget).performClick();
        assertEquals(year + "年", text(root, R.id.tv_date_range));
        assertEquals("1月1日-12月31日", text(root, R.id.tv_day_range));
        assertEquals("设置预算", text(root, R.id.tv_total_budget));
        // The year's expense is 40 typed plus 60 stored on the year's first day, ¥100.
        assertEquals("¥100", text(root, R.id.tv_expense));
        page.findViewById(R.id.iv_edit_budget).performClick();
        assertEquals("设置" + year + "年度预算", text(root, R.id.tv_title));
        ((EditText) page.findViewById(R.id.et_number)).setText("12000");
        page.findViewById(R.id.btn_confirm).performClick();
        BudgetRecord stored = LitePal.findLast(BudgetRecord.class);
        assertEquals(1, (int) stored.getRecordType());
        // A year budget has record type 1 and is dated on the year's first day.
        assertEquals(year + "-01-01", TimeUtils.dateToStr(stored.getCreateTime()));
        // 12000 - 100 = 11900 remaining.
        assertEquals("¥11900", text(root, R.id.tv_surplus));
        budget(page, "300000");
        // 299900 of 300000 remain, 99.97%, shown as 99%.
        assertEquals("剩余\n99%", centerText(page.findViewById(R.id.chart_pie)));

        page.findViewById(R.id.img_left).performClick();
        assertEquals((year - 1) + "年", text(root, R.id.tv_date_range));
        // Only last year's 25 yuan record counts there, and that year has no budget.
        assertEquals("¥25", text(root, R.id.tv_expense));
        assertEquals("设置预算", text(root, R.id.tv_total_budget));
        page.findViewById(R.id.tv_month_budget).performClick();
        // Back on the month tab the page keeps the stepped year and shows its January.
        assertEquals((year - 1) + "年01月", text(root, R.id.tv_date_range));
    }
}
