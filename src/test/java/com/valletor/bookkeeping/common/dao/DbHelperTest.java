package com.valletor.bookkeeping.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valletor.bookkeeping.dao.Bank;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.dao.IconSelf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    /** First start: init seeds the categories (ids as given, 28 left out), icons and banks. */
    @Test
    public void initSeedsTypesIconsAndBanks() throws InterruptedException {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // The caches are nulled, so getType and getBanks read the freshly seeded tables.
        DbHelper.typeMap = null;
        DbHelper.bankMap = null;
        DbHelper.init();
        // init seeds on its own thread, banks last
        for (int i = 0; i < 500 && LitePal.count(Bank.class) < 5; i++) {
            Thread.sleep(20);
        }

        // Seed sizes: 41 categories, 112 icons, 5 banks.
        assertEquals(41, LitePal.count(FinancialType.class));
        assertEquals(112, LitePal.count(IconSelf.class));
        assertEquals(5, LitePal.count(Bank.class));
        // Ids are kept as seeded, so 28 is missing and 29 is still wages.
        assertNull(LitePal.find(FinancialType.class, 28));
        FinancialType wages = LitePal.find(FinancialType.class, 29);
        assertEquals("工资", wages.getName());
        assertEquals(2, wages.getModelType());
        assertEquals("工资", DbHelper.getType().get(29).getName());
        assertEquals("现金钱包", DbHelper.getBanks().get(5).getBankName());

        // the keypad grid lists a tab's categories and appends its own tile
        List<FinancialType> expenseTypes = LitePal.where("ModelType = ? ", "1").find(FinancialType.class);
        // 27 categories have ModelType 1.
        assertEquals(27, expenseTypes.size());
        // The found list accepts additions; the management tile is only appended and never saved.
        expenseTypes.add(new FinancialType(-1, 1, "分类管理", "ic_class1_other"));
    }

    /** First start: banks read (the assets page) before the seed has saved them show once it has. */
    @Test
    public void banksReadBeforeTheSeedShowOnceSeeded() throws InterruptedException {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // Waits up to 10 s (500 × 20 ms) for the five banks before deleting them.
        for (int i = 0; i < 500 && LitePal.count(Bank.class) < 5; i++) {
            Thread.sleep(20);
        }
        // the bank table as a first start has it, read before the seed reaches the banks
        for (int id = 1; id <= 5; id++) {
            LitePal.delete(Bank.class, id);
        }
        // The map is nulled, so getBanks reads the emptied table and caches an empty result.
        DbHelper.bankMap = null;
        assertTrue(DbHelper.getBanks().isEmpty());
        DbHelper.init();
        // The empty map read earlier must be replaced once init has seeded the banks.
        for (int i = 0; i < 500 && DbHelper.getBanks().get(5) == null; i++) {
            Thread.sleep(20);
        }

        assertEquals("现金钱包", DbHelper.getBanks().get(5).getBankName());
    }
}
