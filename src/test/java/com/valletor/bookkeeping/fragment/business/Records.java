package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.sdk.common.dialog.VipDialog;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.utils.TimeUtils;

import org.litepal.LitePal;
import org.robolectric.Robolectric;

/** Starts the app's main screen and adds records the ways the app does, for the page tests here. */
final class Records {

    private Records() {
    }

    /** Switches off (cached statics) and reload flags as a new install has them; the main screen once seeded. */
    static MainActivity start() {
        // These statics carry over between tests in one JVM, so each is reset to a new install's
        // value.
        VipDialog._isOpenAd = false;
        VipDialog._isOpenRecharge = false;
        VipDialog._isOpenLogin = false;
        BaseFragment.isReloadIndexFragment = false;
        BaseFragment.isReloadStatisticsFragment = false;
        BaseFragment.isReloadAccountingFragment = false;
        // Waits until the seeded categories are all present, so the keypad grid has its tiles.
        waitFor("the seeded categories", () -> LitePal.count(FinancialType.class) == 41);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Fragment> T page(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Enters a record on the keypad tab (today): its tab, a category tile of the grid's first row, the amount, the note, done. */
    static void keypad(MainActivity main, boolean income, String category, String amount, String note) {
        main.setCurrent(2);
        View view = page(main, AccountingFragment.class).getView();
        view.findViewById(income ? R.id.tab_income : R.id.tab_expense).performClick();
        RecyclerView grid = view.findViewById(income ? R.id.recyclerViewIncome : R.id.recyclerView);
        View[] tile = new View[1];
        // Grid rows bind after the tab shows, and only tiles laid out in the grid are found.
        waitFor("the tile " + category, () -> (tile[0] = tile(grid, category)) != null);
        tile[0].performClick();
        for (char c : amount.toCharArray()) {
            // A '.' goes to btn_dot; any other character goes through digit().
            view.findViewById(c == '.' ? R.id.btn_dot : digit(c)).performClick();
        }
        ((TextView) view.findViewById(R.id.et_note)).setText(note);
        long before = LitePal.count(FinancialRecord.class);
        view.findViewById(R.id.btn_complete).performClick();
        // The wait is for exactly one new record, so a save that stores two would time out.
        waitFor("the record saved", () -> LitePal.count(FinancialRecord.class) == before + 1);
    }

    private static int digit(char c) {
        int[] ids = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
        // Only '0' to '9' map to a key; for example, '7' - '0' = 7, and any other character falls
        // outside the array.
        return ids[c - '0'];
    }

    private static View tile(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (name.equals(text(child, R.id.tv_sub_title))) {
                return child.findViewById(R.id.ll_container);
            }
        }
        return null;
    }

    /** A record as AccountingFragment saves it, on a given day; isBudget 0 as BilldetailsFragment's toggle leaves it. */
    static void saved(String day, int recordType, int typeId, int fen, int isBudget, String note) {
        // The record is dated at midnight of the given day, with an empty title.
        new FinancialRecord().setCreateTime(TimeUtils.strToDateLong(day + " 00:00:00")).setNotes(note)
                .setRecordType(recordType).setMoney(fen).setIsBudget(isBudget).setTitle("").setFinancialTypeId(typeId).save();
    }
}
