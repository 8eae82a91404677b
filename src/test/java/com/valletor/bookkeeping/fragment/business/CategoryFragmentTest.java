package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.follow;
import static com.valletor.bookkeeping.AppRunner.visibleTexts;
import static com.valletor.bookkeeping.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.Bank;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.dao.FinancialType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Category management, opened from the keypad's last tile and from Mine, as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /**
     * Each test resets these static switches and reload flags so it starts from the same state,
     * whatever an earlier test left.
     */
    @Before
    public void setUp() {
        VipDialog._isOpenAd = false;
        VipDialog._isOpenRecharge = false;
        VipDialog._isOpenLogin = false;
        BaseFragment.isReloadAccountingFragment = false;
        BaseFragment.isReloadIndexFragment = false;
        BaseFragment.isReloadStatisticsFragment = false;
        // The seeded categories this test relies on (餐饮 as id 1, 41 in all) are present once the
        // seed has written its 5 banks.
        waitFor("the seed", () -> LitePal.count(Bank.class) == 5);
    }

    /** The grid of a tab page of MainActivity. */
    private static RecyclerView grid(FragmentActivity activity, Class<?> page, int id) {
        // The first fragment of the requested class wins. A missing page is an assertion failure,
        // not null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.requireView().findViewById(id);
            }
        }
        throw new AssertionError(page.getSimpleName() + " not found");
    }

    /** The tile showing this name, scrolled into view, once the grid (re)built shows it. */
    private static View tile(RecyclerView grid, String name) {
        // A one-element array carries the found view out of the lambda, which may only capture
        // effectively final locals.
        View[] tile = new View[1];
        waitFor(name + " in the grid", () -> grid.getAdapter() != null && (tile[0] = find(grid, name)) != null);
        return tile[0];
    }

    /**
     * Returns null when no item shows the name, so tile keeps waiting while the grid is still
     * being (re)built.
     */
    private static View find(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            // scrollToPosition only requests a layout. Until it has run,
            // findViewHolderForAdapterPosition may not see the holder for that position, which is
            // skipped as null.
            waitFor("the grid laid out", () -> !grid.isLayoutRequested());
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) holder.itemView.findViewById(R.id.tv_sub_title)).getText().toString())) {
                return holder.itemView.findViewById(R.id.ll_container);
            }
        }
        return null;
    }

    private static void tab(Activity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
    }

    /**
     * The keypad's "分类管理" tile opens the expense categories; one added there (name and an icon
     * picked in the sheet) shows in the keypad grid on return and goes into a record.
     */
    @Test
    public void categoryAddedFromTheKeypadIsChosenForARecord() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), R.id.item_accounting);
        RecyclerView keypadGrid = grid(main.get(), AccountingFragment.class, R.id.recyclerView);
        tile(keypadGrid, "分类管理").performClick();
        // MainActivity is paused while the category page is in front and resumed on return, as the
        // app's lifecycle goes. The keypad grid is checked for the new tile only after the resume.
        main.pause();
        Activity category = follow(main.get());
        assertEquals("支出分类管理", ((TextView) category.findViewById(R.id.tv_title)).getText().toString());

        category.findViewById(R.id.img_add).performClick();
        category.findViewById(R.id.iv_icon).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView icons = sheet.findViewById(R.id.rv_icon_list);
        // Position 2 must be bound, because it is clicked below.
        waitFor("the icon list", () -> icons.findViewHolderForAdapterPosition(2) != null);
        assertEquals("餐饮", ((TextView) icons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_category_name)).getText().toString());
        icons.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Picking an icon closes the sheet.
        assertFalse(sheet.isShowing());
        ((EditText) category.findViewById(R.id.et_name)).setText("宠物粮");
        category.findViewById(R.id.btn_confirm).performClick();

        // Added from the keypad's expense page, the category has model type 1, and the icon picked
        // at position 2 is stored as ic_cy_2.
        FinancialType added = LitePal.where("Name = ?", "宠物粮").findFirst(FinancialType.class);
        assertEquals(1, (int) added.getModelType());
        assertEquals("ic_cy_2", added.getIcon());
        tile((RecyclerView) category.findViewById(R.id.recyclerView), "宠物粮");
        category.findViewById(R.id.img_back).performClick();
        assertTrue(category.isFinishing());

        main.resume();
        tile(keypadGrid, "宠物粮").performClick();
        // Keys 1 and 2 make 12, stored in fen: 12 × 100 = 1200.
        main.get().findViewById(R.id.btn_1).performClick();
        main.get().findViewById(R.id.btn_2).performClick();
        main.get().findViewById(R.id.btn_complete).performClick();
        FinancialRecord record = LitePal.where("FinancialTypeId = ?", String.valueOf(added.getId())).findFirst(FinancialRecord.class);
        assertEquals(1200, (int) record.getMoney());
        // the home and statistics tabs name the record by the new category
        waitFor("the record on the home tab", () -> visibleTexts(main.get()).contains("宠物粮"));
        tab(main.get(), R.id.item_statistics);
        waitFor("the record in the statistics", () -> visibleTexts(main.get()).contains("宠物粮"));
    }

    /**
     * From Mine both grids show; a tapped category is renamed and the keypad shows the new name;
     * an income category without a name is refused.
     */
    @Test
    public void categoryRenamedFromMineAndRefusedWithoutAName() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), R.id.item_mine);
        main.get().findViewById(R.id.ll_category).performClick();
        main.pause();
        Activity category = follow(main.get());
        // Opened from Mine, the tab row between the two grids is shown.
        assertEquals(View.VISIBLE, category.findViewById(R.id.ll_tab).getVisibility());

        tile((RecyclerView) category.findViewById(R.id.recyclerView), "餐饮").performClick();
        EditText name = category.findViewById(R.id.et_name);
        assertEquals("餐饮", name.getText().toString());
        name.setText("早餐");
        category.findViewById(R.id.btn_confirm).performClick();
        // 餐饮 is seeded with id 1, so the rename updates that row in place instead of adding one.
        assertEquals("早餐", LitePal.find(FinancialType.class, 1).getName());
        tile((RecyclerView) category.findViewById(R.id.recyclerView), "早餐");

        category.findViewById(R.id.tab_income).performClick();
        category.findViewById(R.id.img_add).performClick();
        // Confirming with an empty name is refused. The dialog stays open and the count stays at
        // the seeded 41.
        category.findViewById(R.id.btn_confirm).performClick();
        assertTrue(category.findViewById(R.id.btn_confirm).isShown());
        assertEquals(41, LitePal.count(FinancialType.class));
        // Cancel closes the still-open dialog before leaving the page.
        category.findViewById(R.id.btn_cancel).performClick();
        category.findViewById(R.id.img_back).performClick();

        main.resume();
        tab(main.get(), R.id.item_accounting);
        tile(grid(main.get(), AccountingFragment.class, R.id.recyclerView), "早餐");
    }
}
