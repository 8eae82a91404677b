package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.waitFor;
import static com.valletor.bookkeeping.fragment.business.Records.keypad;
import static com.valletor.bookkeeping.fragment.business.Records.page;
import static com.valletor.bookkeeping.fragment.business.Records.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.time.YearMonth;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StatisticsFragmentTest {

    /** A daily figure as the page shows it: fen truncated, yuan without trailing zeros. */
    private static String yuan(long fen) {
        return "¥" + BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        return text(row, R.id.tv_rank_num) + " " + text(row, R.id.tv_name) + " " + text(row, R.id.tv_money) + " " + text(row, R.id.tv_remark);
    }

    /** Expenses in two categories and an income, entered on the keypad: tab 1 shows the month's figures. */
    @Test
    public void monthTotalsAveragesAndRanks() {
        MainActivity main = Records.start();
        keypad(main, false, "餐饮", "12.5", "早餐");
        keypad(main, false, "购物", "30", "雨伞");
        keypad(main, false, "餐饮", "7", "午餐");
        keypad(main, true, "工资", "100", "");

        main.setCurrent(1);
        View view = page(main, StatisticsFragment.class).getView();
        waitFor("the month's totals", () -> text(view, R.id.tv_expense).equals("¥49.5"));
        assertEquals("¥100", text(view, R.id.tv_income));
        assertEquals("¥50.5", text(view, R.id.tv_balance));
        int days = YearMonth.now().lengthOfMonth();
        assertEquals(yuan(4950 / days), text(view, R.id.tv_day_expense));
        assertEquals(yuan(10000 / days), text(view, R.id.tv_day_income));
        assertEquals(yuan(5050 / days), text(view, R.id.tv_day_balance));

        RecyclerView expense = view.findViewById(R.id.recyclerViewExpense);
        String today = java.time.LocalDate.now().toString();
        waitFor("two expense rows", () -> expense.getChildCount() == 2);
        assertEquals("1 购物 -￥30 " + today + " 雨伞", row(expense, 0));
        assertEquals("2 餐饮 -￥19.5 " + today + " 午餐 早餐", row(expense, 1));

        view.findViewById(R.id.tab_income).performClick();
        RecyclerView income = view.findViewById(R.id.recyclerViewIcome);
        waitFor("the income row", () -> income.isShown() && income.getChildCount() == 1);
        assertEquals("1 工资 +￥100 " + today + " ", row(income, 0));
        assertEquals(View.GONE, view.findViewById(R.id.refreshLayoutExpense).getVisibility());
    }
}
