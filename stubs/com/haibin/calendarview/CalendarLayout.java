// Stand-in for CalendarView (not served here): a vertical container holding a CalendarView and
// the content under it. Dragging up shrinks the calendar to the week of the selected day (week
// mode); dragging down, with the content scrolled to its top, brings the month back.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Unlike CalendarView's own CalendarLayout, expand, shrink and isExpand are private in this stub,
 * so callers cannot switch the mode themselves.
 */
public class CalendarLayout extends LinearLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows the whole month. */
    private boolean expand() {
        CalendarView calendarView = findCalendarView();
        return calendarView != null && calendarView.setWeekMode(false);
    }

    /** Shows only the week of the selected day. */
    private boolean shrink() {
        CalendarView calendarView = findCalendarView();
        return calendarView != null && calendarView.setWeekMode(true);
    }

    private boolean isExpand() {
        CalendarView calendarView = findCalendarView();
        return calendarView == null || !calendarView.isWeekMode();
    }

    private CalendarView findCalendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                return (CalendarView) getChildAt(i);
            }
        }
        return null;
    }

    /** The first child after the CalendarView (the content), or null. */
    private View findContent() {
        // This stub takes the next visible child as the content, whereas CalendarView's own layout
        // finds it by its calendar_content_view_id attribute.
        boolean afterCalendar = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (afterCalendar && child.getVisibility() == VISIBLE) {
                return child;
            }
            afterCalendar |= child instanceof CalendarView;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    View content = findContent();
                    if (dy < 0 && isExpand()) {
                        mDragging = shrink();
                    } else if (dy > 0 && !isExpand() && (content == null || !content.canScrollVertically(-1))) {
                        mDragging = expand();
                    }
                }
                return mDragging;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Takes the rest of a drag that switched the mode.
        return mDragging || super.onTouchEvent(event);
    }
}
