/*
 * Checks the month queries the bookkeeping pages run on LitePal tables. bounds turns "yyyy-MM"
 * into the epoch strings of the month's first second and last second, sum totals Money for one
 * record type between them, and record saves an entry at midnight of a date. The February 2024
 * data includes January 31 and March 1 to show that neighbouring months fall outside. It also
 * includes the 29th, to show the leap day is inside. The budget test finds a month's budget by the
 * exact epoch of its first day.
 */
package com.valletor.bookkeeping.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valletor.bookkeeping.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonthRecordsTest {

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /** The month's bounds the way IndexFragment.setDate builds them. */
    private static String[] bounds(String yearMonth) {
        String startDate = yearMonth + "-01";
        // For "2024-02", startDate is 2024-02-01 and getLastDate gives the month's last day, which
        // the test data expects to be 2024-02-29.
        String endDate = TimeUtils.dateToStr(TimeUtils.getLastDate(startDate));
        // The end uses 23:59:59, so a record saved at midnight on the last day still falls inside
        // the inclusive range.
        return new String[]{
                String.valueOf(TimeUtils.formatToLong(startDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss")),
                String.valueOf(TimeUtils.formatToLong(endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss"))};
    }

    private static int sum(String recordType, String[] month) {
        // CreateTime is compared with the epoch strings that bounds returns, and Money is summed
        // as int fen.
        return LitePal.where("RecordType = ? and CreateTime >= ? and CreateTime <= ?", recordType, month[0], month[1])
                .sum(FinancialRecord.class, "Money", int.class);
    }

    /** A record the way AccountingFragment saves it. */
    private static void record(String date, int recordType, int fen) {
        new FinancialRecord().setCreateTime(TimeUtils.strToDateLong(date + " 00:00:00")).setNotes("")
                .setRecordType(recordType).setMoney(fen).setIsBudget(1).setTitle("").setFinancialTypeId(1).save();
    }

    @Test
    public void monthSumsLeaveOutOtherMonths() {
        // For type 1 in February, 1250 + 300 = 1550; the 700 on January 31 is left out. For type
        // 2, 10000 counts and the 5000 on March 1 is left out.
        record("2024-01-31", 1, 700);
        record("2024-02-01", 1, 1250);
        record("2024-02-29", 1, 300);
        record("2024-02-15", 2, 10000);
        record("2024-03-01", 2, 5000);
        String[] february = bounds("2024-02");

        assertEquals(1550, sum("1", february));
        assertEquals(10000, sum("2", february));
        // February 2023 has no records, so the sum is 0.
        assertEquals(0, sum("1", bounds("2023-02")));
        List<FinancialRecord> list = LitePal.where("CreateTime >= ? and CreateTime <= ? ", february[0], february[1])
                .order("id desc").find(FinancialRecord.class);
        assertEquals(3, list.size());
        assertEquals("2024-02-15", TimeUtils.dateToStr(list.get(0).getCreateTime()));
    }

    /** BudgetFragment stores a budget at its month's first day and finds it by that day's epoch. */
    @Test
    public void monthBudgetFoundByFirstDayAndUpdated() {
        // The key is the epoch of the day alone, matching the midnight that strToDate stores, so
        // the equality lookup finds the record.
        String key = String.valueOf(TimeUtils.formatToLong("2024-02-01", "yyyy-MM-dd"));
        new BudgetRecord().setCreateTime(TimeUtils.strToDate("2024-02-01")).setMoney(50000).setNotes("")
                .setFinancialTypeId(0).setRecordType(0).save();
        BudgetRecord saved = LitePal.findLast(BudgetRecord.class);

        // A month budget is stored with RecordType 0, or may have none, so the lookup accepts
        // both; RecordType 1 finds nothing.
        BudgetRecord found = LitePal.where(" CreateTime = ? and (RecordType=0 or RecordType IS NULL) ", key)
                .findFirst(BudgetRecord.class);
        assertEquals(saved.getId(), found.getId());
        assertNull(LitePal.where(" CreateTime = ? and RecordType=1", key).findFirst(BudgetRecord.class));
        found.setMoney(80000);
        // Updating by id changes the stored budget in place to 80000, and the record is read back
        // by the same id.
        found.update(found.getId());
        assertEquals(80000, (int) LitePal.find(BudgetRecord.class, found.getId()).getMoney());
    }
}
