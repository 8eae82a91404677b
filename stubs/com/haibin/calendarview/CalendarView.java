// Stand-in for CalendarView (not served here): a month calendar that pages month by month
// (or week by week in week mode, see CalendarLayout), draws its days through the MonthView and
// WeekView subclasses named by the XML attributes app:month_view and app:week_view, marks the days
// given to setSchemeDate, and reports the picked day and year changes to its listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.Map;

public class CalendarView extends LinearLayout {

    /**
     * The range is fixed here. The library reads it from the app:min_year and app:max_year
     * attributes, which default to 1971 and 2055.
     */
    static final int MIN_YEAR = 1971;
    static final int MAX_YEAR = 2100;
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final int mItemHeight;
    private final ViewPager mMonthPager;
    private final ViewPager mWeekPager;
    private String mMonthViewClass;
    private String mWeekViewClass;
    private Map<String, Calendar> mSchemeMap;
    private Calendar mSelected;
    private int mShownYear;
    private boolean mWeekMode;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        readViewClasses(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Always 56dp in this stub. The library takes the row height from app:calendar_height,
        // which defaults to 56dp.
        mItemHeight = (int) (56 * density + 0.5f);
        mSelected = CalendarUtil.create(CalendarUtil.todayEpochDay());
        mSelected.setCurrentMonth(true);
        mShownYear = mSelected.getYear();

        addView(new WeekBar(context), new LayoutParams(LayoutParams.MATCH_PARENT, (int) (32 * density + 0.5f)));

        mMonthPager = new ViewPager(context);
        mMonthPager.setId(View.generateViewId());
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.setCurrentItem(monthPosition(mSelected.getYear(), mSelected.getMonth()), false);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthPageSelected(position);
            }
        });
        addView(mMonthPager, new LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight * MonthView.ROWS));

        mWeekPager = new ViewPager(context);
        mWeekPager.setId(View.generateViewId());
        mWeekPager.setVisibility(GONE);
        mWeekPager.setAdapter(new WeekAdapter());
        mWeekPager.setCurrentItem(weekPosition(mSelected), false);
        mWeekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onWeekPageSelected(position);
            }
        });
        addView(mWeekPager, new LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight));
    }

    /** Reads app:month_view and app:week_view (class names) declared in the app's attrs. */
    private void readViewClasses(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int monthAttr = context.getResources().getIdentifier("month_view", "attr", context.getPackageName());
        int weekAttr = context.getResources().getIdentifier("week_view", "attr", context.getPackageName());
        if (monthAttr != 0 && weekAttr != 0) {
            int[] ids = {monthAttr, weekAttr};
            Arrays.sort(ids);
            TypedArray a = context.obtainStyledAttributes(attrs, ids);
            mMonthViewClass = a.getString(ids[0] == monthAttr ? 0 : 1);
            mWeekViewClass = a.getString(ids[0] == weekAttr ? 0 : 1);
            a.recycle();
        }
        if (mMonthViewClass == null) {
            mMonthViewClass = attrs.getAttributeValue(RES_AUTO, "month_view");
        }
        if (mWeekViewClass == null) {
            mWeekViewClass = attrs.getAttributeValue(RES_AUTO, "week_view");
        }
    }

    private BaseView newDayView(String className, String attr) {
        if (className == null) {
            throw new IllegalStateException("CalendarView needs app:" + attr + " (class name of its " + attr + ")");
        }
        try {
            return (BaseView) getContext().getClassLoader().loadClass(className)
                    .getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create calendar view " + className, e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    /** Marks days: key is Calendar.toString() of the day, value carries its scheme. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeMap = schemeDates;
        invalidatePages();
    }

    /**
     * Shows the month before the selected day's (its week in week mode), selecting today there, else
     * its 1st, as paging does, and reports it (not as a click).
     */
    public void scrollToPre() {
        scrollToMonth(monthPosition(mSelected.getYear(), mSelected.getMonth()) - 1);
    }

    /**
     * Shows the month after the selected day's (its week in week mode), selecting today there, else
     * its 1st, as paging does, and reports it (not as a click).
     */
    public void scrollToNext() {
        scrollToMonth(monthPosition(mSelected.getYear(), mSelected.getMonth()) + 1);
    }

    private void scrollToMonth(int position) {
        if (position >= 0 && position < (MAX_YEAR - MIN_YEAR + 1) * 12) {
            select(firstShownDay(position), false);
        }
    }

    Calendar getSelectedCalendar() {
        return mSelected;
    }

    Map<String, Calendar> getSchemeMap() {
        return mSchemeMap;
    }

    int getItemHeight() {
        return mItemHeight;
    }

    boolean isWeekMode() {
        return mWeekMode;
    }

    /** Week mode shows only the week of the selected day; false when no app:week_view is set. */
    boolean setWeekMode(boolean weekMode) {
        if (weekMode && mWeekViewClass == null) {
            return false;
        }
        mWeekMode = weekMode;
        if (weekMode) {
            mWeekPager.setCurrentItem(weekPosition(mSelected), false);
            refreshWeekPages();
        } else {
            mMonthPager.setCurrentItem(monthPosition(mSelected.getYear(), mSelected.getMonth()), false);
        }
        mMonthPager.setVisibility(weekMode ? GONE : VISIBLE);
        mWeekPager.setVisibility(weekMode ? VISIBLE : GONE);
        return true;
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, true);
    }

    private void select(Calendar day, boolean isClick) {
        Calendar calendar = CalendarUtil.create(CalendarUtil.toEpochDay(day.getYear(), day.getMonth(), day.getDay()));
        calendar.setCurrentMonth(true);
        mSelected = calendar;
        // Moving the pager first: its page listener sees the day already selected and keeps it.
        if (mWeekMode) {
            mWeekPager.setCurrentItem(weekPosition(calendar), false);
            refreshWeekPages();
        } else {
            mMonthPager.setCurrentItem(monthPosition(calendar.getYear(), calendar.getMonth()), false);
        }
        invalidatePages();
        reportSelected(isClick);
    }

    private void reportSelected(boolean isClick) {
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, isClick);
        }
        if (mSelected.getYear() != mShownYear) {
            mShownYear = mSelected.getYear();
            if (mYearChangeListener != null) {
                mYearChangeListener.onYearChange(mShownYear);
            }
        }
    }

    /** A new month was paged to: it selects today there, else the 1st, unless the selection is already in it. */
    private void onMonthPageSelected(int position) {
        if (monthPosition(mSelected.getYear(), mSelected.getMonth()) == position) {
            return;
        }
        mSelected = firstShownDay(position);
        invalidatePages();
        reportSelected(false);
    }

    /** The day a month page selects when shown: today in the current month, else the 1st. */
    private static Calendar firstShownDay(int position) {
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        Calendar today = CalendarUtil.create(CalendarUtil.todayEpochDay());
        Calendar calendar = today.getYear() == year && today.getMonth() == month
                ? today : CalendarUtil.create(CalendarUtil.toEpochDay(year, month, 1));
        calendar.setCurrentMonth(true);
        return calendar;
    }

    /** A new week was paged to: it selects the same weekday there, unless the selection is already in it. */
    private void onWeekPageSelected(int position) {
        long sunday = firstSunday() + position * 7L;
        long selected = CalendarUtil.toEpochDay(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay());
        if (selected >= sunday && selected < sunday + 7) {
            return;
        }
        Calendar calendar = CalendarUtil.create(sunday + CalendarUtil.dayOfWeek(selected));
        calendar.setCurrentMonth(true);
        mSelected = calendar;
        refreshWeekPages();
        invalidatePages();
        reportSelected(false);
    }

    private boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= MIN_YEAR && calendar.getYear() <= MAX_YEAR;
    }

    private static int monthPosition(int year, int month) {
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    private static long firstSunday() {
        long first = CalendarUtil.toEpochDay(MIN_YEAR, 1, 1);
        return first - CalendarUtil.dayOfWeek(first);
    }

    private static int weekPosition(Calendar calendar) {
        long day = CalendarUtil.toEpochDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        return (int) ((day - firstSunday()) / 7);
    }

    private void invalidatePages() {
        for (ViewPager pager : new ViewPager[]{mMonthPager, mWeekPager}) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).invalidate();
            }
        }
    }

    /** Week pages count the days of the selected day's month as current. */
    private void refreshWeekPages() {
        for (int i = 0; i < mWeekPager.getChildCount(); i++) {
            WeekView view = (WeekView) mWeekPager.getChildAt(i);
            view.setWeek(firstSunday() + (Integer) view.getTag() * 7L, mSelected.getYear(), mSelected.getMonth());
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view = (MonthView) newDayView(mMonthViewClass, "month_view");
            view.mCalendarView = CalendarView.this;
            view.setTag(position);
            view.setMonth(MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private class WeekAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            long last = CalendarUtil.toEpochDay(MAX_YEAR, 12, 31);
            return (int) ((last - firstSunday()) / 7) + 1;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            WeekView view = (WeekView) newDayView(mWeekViewClass, "week_view");
            view.mCalendarView = CalendarView.this;
            view.setTag(position);
            view.setWeek(firstSunday() + position * 7L, mSelected.getYear(), mSelected.getMonth());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /** The row of weekday names above the days, Sunday first. */
    private static class WeekBar extends View {
        private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WeekBar(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
            mPaint.setColor(0xFF666666);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int cell = getWidth() / 7;
            float baseline = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            for (int i = 0; i < 7; i++) {
                canvas.drawText(NAMES[i], cell * i + cell / 2f, baseline, mPaint);
            }
        }
    }

    public interface OnCalendarSelectListener {
        /** A day outside the calendar's range was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected: by a tap (isClick) or by paging to another month or week. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
