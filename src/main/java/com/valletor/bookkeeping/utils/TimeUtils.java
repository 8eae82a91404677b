package com.valletor.bookkeeping.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the month screens. Dates are "yyyy-MM-dd" strings in the device's time zone;
 * records keep their time as epoch milliseconds, which formatToLong gives for the query bounds.
 */
public class TimeUtils {

    /**
     * Indexed by DayOfWeek.getValue() - 1, so Monday (1) maps to index 0 and Sunday (7) to index
     * 6. The order must stay Monday first.
     */
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /**
     * "yyyy-MM-dd HH:mm:ss" to a Date; null when the text does not parse.
     */
    public static Date strToDateLong(String strDate) {
        return parse(strDate, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd" (anything after the day is ignored) to that day at 00:00; null when the text
     * does not parse.
     */
    public static Date strToDate(String strDate) {
        return parse(strDate, "yyyy-MM-dd");
    }

    /**
     * Date to "yyyy-MM-dd".
     */
    public static String dateToStr(Date date) {
        // SimpleDateFormat keeps parse and format state inside it, so each call makes its own
        // formatter instead of sharing one.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 月末：the last day (at 00:00) of the month of a "yyyy-MM-dd" date.
     */
    public static Date getLastDate(String strDate) {
        Calendar calendar = Calendar.getInstance();
        // Text that does not parse gives null here, and setTime then throws a
        // NullPointerException.
        calendar.setTime(strToDate(strDate));
        // getActualMaximum follows leap years. "2024-02-10" gives Feb 29, and "2025-02-10" gives
        // Feb 28.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * The time in the given pattern as epoch milliseconds; 0 when it does not parse.
     */
    public static long formatToLong(String strDate, String pattern) {
        Date date = parse(strDate, pattern);
        // Callers cannot tell this 0 apart from a real time at the epoch.
        return date == null ? 0 : date.getTime();
    }

    /**
     * Days from start to end, both "yyyy-MM-dd" and both counted: a whole month gives its number
     * of days. 0 when a date does not parse.
     */
    public static long calculateDays(String startDate, String endDate) {
        try {
            // "2025-07-01" to "2025-07-31" is 30 days apart, and the +1 makes it 31. An end one
            // day before the start gives 0.
            return ChronoUnit.DAYS.between(LocalDate.parse(startDate), LocalDate.parse(endDate)) + 1;
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /**
     * 星期几 of a "yyyy-MM-dd" date, e.g. "星期一".
     */
    public static String getWeekdayFromYyyyMmDd(String strDate) {
        // Text that does not parse throws DateTimeParseException, because nothing here catches it.
        return WEEKDAYS[LocalDate.parse(strDate).getDayOfWeek().getValue() - 1];
    }

    /**
     * 0 when the "yyyy-MM-dd" date is today, 1 when it is yesterday, -1 otherwise.
     */
    public static Integer judgeTodayOrYesterday(String strDate) {
        LocalDate date = LocalDate.parse(strDate);
        // now() uses the device's default zone, the same zone the dates are written in.
        LocalDate today = LocalDate.now();
        if (date.equals(today)) {
            return 0;
        }
        // minusDays crosses month and year ends. On "2025-03-01", yesterday is "2025-02-28".
        return date.equals(today.minusDays(1)) ? 1 : -1;
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTodayStr() {
        return dateToStr(new Date());
    }

    /**
     * An ISO-8601 time from the server ("2025-07-01T08:00:00Z", with an offset, or local) as
     * "yyyy-MM-dd HH:mm:ss" in the device's zone; text that does not parse is returned as it is.
     */
    public static String convertIsoToNormalTime(String isoTime) {
        // Null gives an empty string. Text that does not parse comes back unchanged instead.
        if (isoTime == null) {
            return "";
        }
        DateTimeFormatter out = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        try {
            // Times with an offset go first. "2025-07-01T08:00:00Z" on a UTC+8 device gives
            // "2025-07-01 16:00:00".
            return OffsetDateTime.parse(isoTime).atZoneSameInstant(ZoneId.systemDefault()).format(out);
        } catch (DateTimeParseException e) {
            try {
                // Without an offset, the time is taken as already local and is not shifted.
                return LocalDateTime.parse(isoTime).format(out);
            } catch (DateTimeParseException e2) {
                return isoTime;
            }
        }
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's zone.
     */
    public static String timestampToDateTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }

    private static Date parse(String strDate, String pattern) {
        try {
            // SimpleDateFormat is lenient by default and ignores text after the pattern.
            // "2025-13-01" rolls over to 2026-01-01.
            return new SimpleDateFormat(pattern).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }
}
