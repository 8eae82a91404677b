package com.valletor.bookkeeping.utils;

import java.time.YearMonth;

/**
 * Month steps on "yyyy-MM" strings, the form the month screens keep in their title (with 年/月 put
 * back to "-").
 */
public class YearMonthUtils {

    /**
     * 当前年月，如 "2025-07"
     */
    public static String getCurrentYearMonth() {
        return YearMonth.now().toString();
    }

    /**
     * 上一月："2025-01" gives "2024-12".
     */
    public static String getLastMonth(String yearMonth) {
        // parse needs a zero-padded month, so "2025-7" throws DateTimeParseException. toString
        // writes the month back padded.
        return YearMonth.parse(yearMonth).minusMonths(1).toString();
    }

    /**
     * 下一月："2024-12" gives "2025-01".
     */
    public static String getNextMonth(String yearMonth) {
        return YearMonth.parse(yearMonth).plusMonths(1).toString();
    }
}
