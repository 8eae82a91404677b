// Stand-in for CalendarView (not served here): date arithmetic on epoch days (days since
// 1970-01-01) and the Chinese lunar day text, for the calendar views of this package.
package com.haibin.calendarview;

import android.os.Build;

final class CalendarUtil {

    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};

    private CalendarUtil() {
    }

    static long toEpochDay(int year, int month, int day) {
        int y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yoe = y - era * 400;
        long doy = (153L * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }

    /** Returns {year, month (1-12), day}. */
    static int[] fromEpochDay(long epochDay) {
        long z = epochDay + 719468;
        long era = Math.floorDiv(z, 146097);
        long doe = z - era * 146097;
        long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        long doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        long mp = (5 * doy + 2) / 153;
        int day = (int) (doy - (153 * mp + 2) / 5 + 1);
        int month = (int) (mp < 10 ? mp + 3 : mp - 9);
        int year = (int) (yoe + era * 400 + (month <= 2 ? 1 : 0));
        return new int[]{year, month, day};
    }

    /** 0 = Sunday ... 6 = Saturday. */
    static int dayOfWeek(long epochDay) {
        return (int) Math.floorMod(epochDay + 4, 7L);
    }

    static int daysInMonth(int year, int month) {
        int nextYear = month == 12 ? year + 1 : year;
        int nextMonth = month == 12 ? 1 : month + 1;
        return (int) (toEpochDay(nextYear, nextMonth, 1) - toEpochDay(year, month, 1));
    }

    static long todayEpochDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return toEpochDay(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    static Calendar create(long epochDay) {
        int[] ymd = fromEpochDay(epochDay);
        Calendar calendar = new Calendar();
        calendar.setYear(ymd[0]);
        calendar.setMonth(ymd[1]);
        calendar.setDay(ymd[2]);
        return calendar;
    }

    /**
     * Lunar text of a date: the month name on the first day of a lunar month (with 闰 for a leap
     * month), else the day (初一 ... 三十). Uses the platform's Chinese calendar (API 24+).
     */
    static String lunarText(int year, int month, int day) {
        // Below API 24 this stub gives an empty text, unlike the library, which works out lunar
        // dates from its own tables on every API level.
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        android.icu.util.ChineseCalendar cc = new android.icu.util.ChineseCalendar(
                android.icu.util.TimeZone.getTimeZone("GMT+08:00"));
        // Noon in China time of that date.
        cc.setTimeInMillis(toEpochDay(year, month, day) * 86400000L + 4 * 3600000L);
        int lunarMonth = cc.get(android.icu.util.ChineseCalendar.MONTH) + 1;
        int lunarDay = cc.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            boolean leap = cc.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth - 1];
        }
        if (lunarDay <= 10) {
            return "初" + DIGITS[lunarDay - 1];
        } else if (lunarDay < 20) {
            return "十" + DIGITS[lunarDay - 11];
        } else if (lunarDay == 20) {
            return "二十";
        } else if (lunarDay < 30) {
            return "廿" + DIGITS[lunarDay - 21];
        }
        return "三十";
    }
}
