// Stand-in for CalendarView (not served here): what the month and week views share: the day
// cells, their size, the scheme and selection lookups and the tap on a day.
package com.haibin.calendarview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract class BaseView extends View {

    /** Width and height of one day cell, set before every draw. */
    protected int mItemWidth;
    protected int mItemHeight;

    CalendarView mCalendarView;
    final List<Calendar> mItems = new ArrayList<>();
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    BaseView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Called once per draw, after mItemWidth and mItemHeight are set and before the cells are drawn. */
    protected void onPreviewHook() {
    }

    /** Fills mItems with days from firstEpochDay on; days outside (year, month) are not current-month. */
    void setDays(long firstEpochDay, int count, int year, int month) {
        mItems.clear();
        for (int i = 0; i < count; i++) {
            Calendar calendar = CalendarUtil.create(firstEpochDay + i);
            calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
            mItems.add(calendar);
        }
        invalidate();
    }

    /** Copies the page's scheme for the cell (if any) into it; returns whether it has one. */
    boolean applyScheme(Calendar calendar) {
        Map<String, Calendar> schemes = mCalendarView == null ? null : mCalendarView.getSchemeMap();
        calendar.mergeScheme(schemes == null ? null : schemes.get(calendar.toString()));
        return calendar.hasScheme();
    }

    boolean isSelected(Calendar calendar) {
        return mCalendarView != null && calendar.equals(mCalendarView.getSelectedCalendar());
    }

    void prepareItemSize() {
        mItemWidth = getWidth() / 7;
        mItemHeight = mCalendarView != null ? mCalendarView.getItemHeight() : getHeight();
    }

    /** Index of the cell under (x, y), or -1. */
    abstract int indexAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            // Only a tap is handled; this stub has no long press on a day, unlike CalendarView,
            // which reports one to its long-click listener.
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    performClick();
                    prepareItemSize();
                    int index = indexAt(event.getX(), event.getY());
                    if (index >= 0 && index < mItems.size() && mCalendarView != null) {
                        mCalendarView.onDayClick(mItems.get(index));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
