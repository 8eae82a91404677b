// Stand-in for the codbking calendar (not served here): a month grid date picker. It shows one
// month (weekday header, Sunday first), marks today and the picked day, reports a tapped day to
// its OnDatePickListener, and pages months by showPreviousMonth/showNextMonth or a sideways fling.
package com.codbking.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

public class CalendarDateView extends View {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    /** Told the day the user tapped (month 1-12). */
    public interface OnDatePickListener {
        void onDatePick(int year, int month, int day);
    }

    /** Told the month now shown (month 1-12). */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private int mYear;
    private int mMonth;
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    private OnDatePickListener mDatePickListener;
    private OnMonthChangeListener mMonthChangeListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHeaderHeight;
    private final float mRowHeight;
    private final GestureDetector mGestureDetector;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = dp(32);
        mRowHeight = dp(44);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp(15));
        mHeaderPaint.setTextAlign(Paint.Align.CENTER);
        mHeaderPaint.setTextSize(sp(12));
        mHeaderPaint.setColor(0xFF888888);
        mSelectedPaint.setColor(0xFFFF6B8E);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        mSelectedYear = mYear;
        mSelectedMonth = mMonth;
        mSelectedDay = today.get(Calendar.DAY_OF_MONTH);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0) {
                    performClick();
                    pick(day);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (e2.getX() - e1.getX() > 0) {
                    showPreviousMonth();
                } else {
                    showNextMonth();
                }
                return true;
            }
        });
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        mDatePickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Year of the month shown. */
    public int getYear() {
        return mYear;
    }

    /** Month shown, 1-12. */
    public int getMonth() {
        return mMonth;
    }

    /** Shows the given month (1-12; out-of-range months roll over into the next or previous year). */
    public void showMonth(int year, int month) {
        int index = year * 12 + (month - 1);
        mYear = Math.floorDiv(index, 12);
        mMonth = Math.floorMod(index, 12) + 1;
        invalidate();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mYear, mMonth);
        }
    }

    public void showPreviousMonth() {
        showMonth(mYear, mMonth - 1);
    }

    public void showNextMonth() {
        showMonth(mYear, mMonth + 1);
    }

    private void pick(int day) {
        mSelectedYear = mYear;
        mSelectedMonth = mMonth;
        mSelectedDay = day;
        invalidate();
        if (mDatePickListener != null) {
            mDatePickListener.onDatePick(mYear, mMonth, day);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Column (0 = Sunday) of the 1st of the month shown. */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Day of the month under (x, y), or 0 when there is none. */
    private int dayAt(float x, float y) {
        float cellWidth = getWidth() / 7f;
        if (y < mHeaderHeight || cellWidth <= 0) {
            return 0;
        }
        int row = (int) ((y - mHeaderHeight) / mRowHeight);
        int col = Math.min(6, (int) (x / cellWidth));
        int day = row * 7 + col - firstColumn() + 1;
        return row < ROWS && day >= 1 && day <= daysInMonth() ? day : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (mRowHeight * 7) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (mHeaderHeight + mRowHeight * ROWS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float headerBaseline = mHeaderHeight / 2f - (mHeaderPaint.descent() + mHeaderPaint.ascent()) / 2f;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * i + cellWidth / 2f, headerBaseline, mHeaderPaint);
        }
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) + 1 == mMonth;
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        boolean selectedMonth = mSelectedYear == mYear && mSelectedMonth == mMonth;
        int first = firstColumn();
        int days = daysInMonth();
        float textOffset = -(mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            float cx = cellWidth * (cell % 7) + cellWidth / 2f;
            float cy = mHeaderHeight + mRowHeight * (cell / 7) + mRowHeight / 2f;
            boolean selected = selectedMonth && day == mSelectedDay;
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, mRowHeight) / 2f - dp(3), mSelectedPaint);
            }
            mTextPaint.setColor(selected ? 0xFFFFFFFF : (thisMonth && day == todayDay ? 0xFFFF6B8E : 0xFF333333));
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
