// Stand-in for CalendarView (not served here): one day (year, month 1-12, day) as the calendar
// views draw it, with its scheme (the mark a page sets through CalendarView.setSchemeDate).
package com.haibin.calendarview;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private String lunar;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        lunar = null;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        lunar = null;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        lunar = null;
    }

    /** True when the day belongs to the month the view shows (days of the months around it are not). */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return CalendarUtil.toEpochDay(year, month, day) == CalendarUtil.todayEpochDay();
    }

    /** Saturday or Sunday. */
    public boolean isWeekend() {
        int dow = CalendarUtil.dayOfWeek(CalendarUtil.toEpochDay(year, month, day));
        return dow == 0 || dow == 6;
    }

    /** The Chinese lunar day (初一 ... 三十), or the lunar month's name on its first day. */
    public String getLunar() {
        if (lunar == null) {
            lunar = year > 0 && month > 0 && day > 0 ? CalendarUtil.lunarText(year, month, day) : "";
        }
        return lunar;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * There is no getSchemeColor in this stub, unlike CalendarView's Calendar, so the colour is
     * only read by mergeScheme.
     */
    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        addScheme(new Scheme(schemeColor, scheme));
    }

    /** A scheme text or at least one added Scheme. */
    boolean hasScheme() {
        return !TextUtils.isEmpty(scheme) || (schemes != null && !schemes.isEmpty());
    }

    /** Takes over the scheme, scheme colour and schemes of other (null clears them). */
    void mergeScheme(Calendar other) {
        scheme = other == null ? null : other.scheme;
        schemeColor = other == null ? 0 : other.schemeColor;
        schemes = other == null ? null : other.schemes;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** "yyyyMMdd"; CalendarView looks days up in the scheme map by this key. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }

    /** One extra mark of a day: a colour and a short text. */
    public static class Scheme implements Serializable {
        /**
         * This stub gives Scheme no getters, unlike CalendarView, where its colour and text can be
         * read.
         */
        private int schemeColor;
        private String scheme;

        public Scheme() {
        }

        public Scheme(int schemeColor, String scheme) {
            this.schemeColor = schemeColor;
            this.scheme = scheme;
        }
    }
}
