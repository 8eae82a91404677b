/*
 * Tests the budget details page, opened from the budget page that Mine's budget entry starts.
 * Records are typed through the keypad or stored with Records.saved. A month budget is either set
 * through the dialog or stored directly, and follow() walks from each activity to the next one it
 * started. The page lists the month's records counted in the budget, with a count, an expense sum
 * and rows per day. A switch moves it to the records not counted.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static com.valletor.bookkeeping.fragment.business.Records.keypad;
import static com.valletor.bookkeeping.fragment.business.Records.page;
import static com.valletor.bookkeeping.fragment.business.Records.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.dao.BudgetRecord;
import com.valletor.bookkeeping.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BudgetdetailsFragmentTest {

    /** The budget page from Mine's budget entry. */
    private static Activity budget(MainActivity main) {
        // Index 3 selects the Mine tab before its fragment's view is searched.
        main.setCurrent(3);
        page(main, MineFragment.class).getView().findViewById(R.id.ll_budget).performClick();
        return follow(main);
    }

    /** The month's records counted in the budget, merged per day and type, and those not counted. */
    @Test
    public void recordsCountedAndNotCounted() {
        MainActivity main = Records.start();
        keypad(main, false, "餐饮", "30", "");
        keypad(main, false, "购物", "15", "");
        keypad(main, false, "餐饮", "20", "");
        keypad(main, true, "工资", "100", "");
        Records.saved(LocalDate.now().toString(), 1, 5, 880, 0, "");
        // The current month as yyyy/MM, from the yyyy-MM prefix of today's ISO date.
        String md = LocalDate.now().toString().substring(0, 7).replace("-", "/");
        Activity budget = budget(main);
        budget.findViewById(R.id.iv_edit_budget).performClick();
        ((EditText) budget.findViewById(R.id.et_number)).setText("500");
        budget.findViewById(R.id.btn_confirm).performClick();
        budget.findViewById(R.id.ll_details).performClick();
        Activity page = follow(budget);
        View root = page.getWindow().getDecorView();

        // The whole month, from its 1st to its last day.
        assertEquals(md + "/01-" + md + "/" + YearMonth.now().lengthOfMonth(), text(root, R.id.tv_overview));
        // Four counted records, three expenses and the income, while the sum takes only expenses:
        // 30 + 15 + 20 = 65.
        assertEquals("4", text(root, R.id.tv_num));
        assertEquals("￥65", text(root, R.id.tv_money));
        String weekday = TimeUtils.getWeekdayFromYyyyMmDd(LocalDate.now().toString());
        waitFor("the counted rows", () -> visibleTexts(page).contains("今日 " + weekday + "   支出 ￥65"));
        List<String> texts = visibleTexts(page);
        // The rows after today's header, joined by commas so a type name and its amount read as
        // one run.
        String rows = String.join(",", texts.subList(texts.indexOf("今日 " + weekday + "   支出 ￥65") + 1, texts.size()));
        // The two records of the same type on the same day merge into one row, -30 and -20 giving
        // -50.
        assertTrue(rows, rows.contains("餐饮,-50") && rows.contains("购物,-15") && rows.contains("工资,+100"));

        root.findViewById(R.id.tv_exclude_budget).performClick();
        // The switch lists only the record stored as not counted, 880 fen or 8.8.
        assertEquals("1", text(root, R.id.tv_num));
        assertEquals("￥8.8", text(root, R.id.tv_money));
        waitFor("the not counted row", () -> String.join(",", visibleTexts(page)).contains("水果零食,-8.8"));
    }

    /** A budget stored without a RecordType counts as the month's budget, and its details open as such. */
    @Test
    public void budgetWithoutRecordTypeOpensAsAMonthBudget() {
        MainActivity main = Records.start();
        String first = YearMonth.now().atDay(1).toString();
        // No setRecordType call, so the row has no record type; 30000 fen is ¥300.
        new BudgetRecord().setCreateTime(TimeUtils.strToDate(first)).setMoney(30000).setNotes("").setFinancialTypeId(0).save();
        // A 12 yuan expense stored as counted.
        Records.saved(LocalDate.now().toString(), 1, 1, 1200, 1, "");

        Activity budget = budget(main);
        assertEquals("¥300", text(budget.getWindow().getDecorView(), R.id.tv_total_budget));
        budget.findViewById(R.id.ll_details).performClick();
        Activity page = follow(budget);
        View root = page.getWindow().getDecorView();
        // The page labels it as counting in this month's budget.
        assertEquals("计入本月预算", text(root, R.id.tv_include_budget));
        assertEquals("￥12", text(root, R.id.tv_money));
    }
}
