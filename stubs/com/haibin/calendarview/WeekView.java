// Stand-in for CalendarView (not served here): base of a week page. It shows one row of 7 days,
// Sunday first, and has the subclass draw each cell at its left edge x.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Shows the week starting on the Sunday sundayEpochDay; (year, month) is the month days count as current for. */
    void setWeek(long sundayEpochDay, int year, int month) {
        setDays(sundayEpochDay, 7, year, month);
    }

    /**
     * Draws the selected state of a day; returns true when onDrawScheme should still be called
     * for it (if it has a scheme).
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mCalendarView != null ? mCalendarView.getItemHeight() : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        prepareItemSize();
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = applyScheme(calendar);
            boolean isSelected = isSelected(calendar);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    @Override
    int indexAt(float x, float y) {
        if (mItemWidth <= 0 || x < 0) {
            return -1;
        }
        return Math.min(6, (int) (x / mItemWidth));
    }
}
