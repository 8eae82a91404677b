/*
 * Checks the date helpers of TimeUtils and YearMonthUtils against fixed dates and against today.
 * It covers month ends in leap and common years, inclusive day counts, one-second steps in
 * formatToLong, month steps across a year end, and relative day labels.
 */
package com.valletor.bookkeeping.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.time.LocalDate;

public class TimeUtilsTest {

    @Test
    public void monthEndsAndDays() {
        assertEquals("2024-02-29", TimeUtils.dateToStr(TimeUtils.getLastDate("2024-02-01")));
        assertEquals("2023-02-28", TimeUtils.dateToStr(TimeUtils.getLastDate("2023-02-01")));
        assertEquals("2024-12-31", TimeUtils.dateToStr(TimeUtils.getLastDate("2024-12-01")));
        // Both end dates count: 1 to 29 February 2024 gives 29, and the whole leap year gives 366.
        assertEquals(29, TimeUtils.calculateDays("2024-02-01", "2024-02-29"));
        assertEquals(366, TimeUtils.calculateDays("2024-01-01", "2024-12-31"));
        // the month's upper bound is the last second of its last day
        assertEquals(TimeUtils.formatToLong("2024-03-01 00:00:00", "yyyy-MM-dd HH:mm:ss") - 1000,
                TimeUtils.formatToLong("2024-02-29 23:59:59", "yyyy-MM-dd HH:mm:ss"));
        // A date-only pattern parses to the same instant as strToDate.
        assertEquals(TimeUtils.strToDate("2024-02-01").getTime(), TimeUtils.formatToLong("2024-02-01", "yyyy-MM-dd"));
    }

    @Test
    public void monthStepsAcrossTheYear() {
        // Stepping back from January and forward from December must change the year.
        assertEquals("2023-12", YearMonthUtils.getLastMonth("2024-01"));
        assertEquals("2024-01", YearMonthUtils.getNextMonth("2023-12"));
        assertEquals("2024-03", YearMonthUtils.getNextMonth("2024-02"));
        // The current year-month is the first seven characters, yyyy-MM, of today's yyyy-MM-dd
        // string.
        assertEquals(TimeUtils.getTodayStr().substring(0, 7), YearMonthUtils.getCurrentYearMonth());
    }

    @Test
    public void dayLabels() {
        String today = TimeUtils.getTodayStr();
        // Today gives 0, yesterday 1, and anything older -1.
        assertEquals(0, (int) TimeUtils.judgeTodayOrYesterday(today));
        assertEquals(1, (int) TimeUtils.judgeTodayOrYesterday(LocalDate.parse(today).minusDays(1).toString()));
        assertEquals(-1, (int) TimeUtils.judgeTodayOrYesterday(LocalDate.parse(today).minusDays(2).toString()));
        // 29 February 2024 was a Thursday.
        assertEquals("星期四", TimeUtils.getWeekdayFromYyyyMmDd("2024-02-29"));
    }
}
