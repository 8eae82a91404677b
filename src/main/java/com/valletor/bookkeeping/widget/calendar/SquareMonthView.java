/*
 * Draws each day cell of a month grid for the haibin CalendarView library as a centred rounded
 * square. The day number sits on top; below it go either one or two amount lines taken from the
 * day's scheme string, or the lunar date. The constructor builds all paints and pixel sizes once.
 * onPreviewHook then derives the square's side from the current cell size, and the draw callbacks
 * reuse the shared paints and rectangle for every cell. Selected cells get their fill from
 * onDrawSelected, while onDrawText paints every other cell's fill and all of the text.
 */
package com.valletor.bookkeeping.widget.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 正方形月视图 - 圆角矩形背景，两行文字金额显示
 */
public class SquareMonthView extends MonthView {

    /**
     * Sizes in dp, turned into pixels by dipToPx in initPaints and initDimensions; BLUR_RADIUS
     * goes to BlurMaskFilter unconverted, so it stays in raw pixels.
     */
    private static final float DP_RECT_RADIUS = 4f;
    private static final float BLUR_RADIUS = 28f;
    private static final float DP_PADDING = 2f;
    private static final float DP_DAY_TEXT_SIZE = 14f;
    private static final float DP_AMOUNT_TEXT_SIZE = 8f;
    private static final float DP_LUNAR_TEXT_SIZE = 9f;
    private static final float DP_LINE_SPACING = 2f;

    // 颜色常量
    private static final int COLOR_SELECTED_BG = 0xFFF8C7C0;
    private static final int COLOR_NORMAL_BG = 0xFFF5F5F5;
    private static final int COLOR_SCHEME_BG = 0xFFE77898;

    private static final int COLOR_SELECTED_TEXT = 0xFF000000;
    /**
     * Income, expense and scheme-day numbers are all white so they read against the
     * COLOR_SCHEME_BG fill.
     */
    private static final int COLOR_INCOME_TEXT = 0xFFFFFFFF;
    private static final int COLOR_EXPENSE_TEXT = 0xFFFFFFFF;
    private static final int COLOR_LUNAR_TEXT = 0xFFCFCFCF;
    private static final int COLOR_OTHER_MONTH_LUNAR = 0xFFE1E1E1;
    private static final int COLOR_WEEKEND_TEXT = 0xFF489DFF;
    private static final int COLOR_CUR_MONTH_TEXT = 0xFF333333;
    private static final int COLOR_OTHER_MONTH_TEXT = 0xFFE1E1E1;

    private Paint mDayTextPaint;
    private Paint mAmountTextPaint;
    private Paint mLunarTextPaint;
    private Paint mSelectedBgPaint;
    private Paint mNormalBgPaint;
    private Paint mSchemeBgPaint;
    private Paint mWeekendTextPaint;
    /**
     * Reused by every drawDateBackground call, so drawing a cell allocates no rectangle.
     */
    private RectF mDateBgRectF = new RectF();
    /**
     * Pixel side of the background square; zero until onPreviewHook sets it.
     */
    private int mRectSideLength;
    private float mRectCornerRadius;

    private int mPadding;
    /**
     * Hold the same pixel values as the matching paints' text sizes; onDrawText uses them as line
     * heights for its vertical layout.
     */
    private float mDayTextSize;
    private float mAmountTextSize;
    private float mLunarTextSize;
    private float mLineSpacing;

    public SquareMonthView(Context context) {
        super(context);
        initPaints(context);
        initDimensions(context);
    }

    private void initPaints(Context context) {
        mSelectedBgPaint = new Paint();
        mSelectedBgPaint.setAntiAlias(true);
        mSelectedBgPaint.setStyle(Paint.Style.FILL);
        mSelectedBgPaint.setColor(COLOR_SELECTED_BG);
        // SOLID blur keeps the shape opaque and adds a soft halo outside its edge.
        mSelectedBgPaint.setMaskFilter(new BlurMaskFilter(BLUR_RADIUS, BlurMaskFilter.Blur.SOLID));

        mNormalBgPaint = new Paint();
        mNormalBgPaint.setAntiAlias(true);
        mNormalBgPaint.setStyle(Paint.Style.FILL);
        mNormalBgPaint.setColor(COLOR_NORMAL_BG);

        mSchemeBgPaint = new Paint();
        mSchemeBgPaint.setAntiAlias(true);
        mSchemeBgPaint.setStyle(Paint.Style.FILL);
        mSchemeBgPaint.setColor(COLOR_SCHEME_BG);
        mSchemeBgPaint.setMaskFilter(new BlurMaskFilter(BLUR_RADIUS, BlurMaskFilter.Blur.SOLID));

        mDayTextPaint = new Paint();
        mDayTextPaint.setAntiAlias(true);
        mDayTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayTextPaint.setTextSize(dipToPx(context, DP_DAY_TEXT_SIZE));

        mAmountTextPaint = new Paint();
        mAmountTextPaint.setAntiAlias(true);
        mAmountTextPaint.setTextAlign(Paint.Align.CENTER);
        mAmountTextPaint.setTextSize(dipToPx(context, DP_AMOUNT_TEXT_SIZE));

        mLunarTextPaint = new Paint();
        mLunarTextPaint.setAntiAlias(true);
        mLunarTextPaint.setTextAlign(Paint.Align.CENTER);
        mLunarTextPaint.setTextSize(dipToPx(context, DP_LUNAR_TEXT_SIZE));
        mLunarTextPaint.setColor(COLOR_LUNAR_TEXT);

        mWeekendTextPaint = new Paint(mDayTextPaint);
        mWeekendTextPaint.setColor(COLOR_WEEKEND_TEXT);

        // Mask filters such as BlurMaskFilter need software rendering, so the view is put on a
        // software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedBgPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBgPaint);
    }

    private void initDimensions(Context context) {
        mRectCornerRadius = dipToPx(context, DP_RECT_RADIUS);
        mPadding = dipToPx(context, DP_PADDING);
        mDayTextSize = dipToPx(context, DP_DAY_TEXT_SIZE);
        mAmountTextSize = dipToPx(context, DP_AMOUNT_TEXT_SIZE);
        mLunarTextSize = dipToPx(context, DP_LUNAR_TEXT_SIZE);
        mLineSpacing = dipToPx(context, DP_LINE_SPACING);
    }

    @Override
    protected void onPreviewHook() {
        int side = Math.min(mItemWidth, mItemHeight);
        // Integer division runs before the multiply, so the square is about ten elevenths of the
        // shorter cell side, rounded down. A 100 x 120 px cell gives 100 / 11 = 9, then 90 px,
        // leaving a gap between neighbouring squares.
        mRectSideLength = side / 11 * 10;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The true result is handed back to the library; onDrawScheme draws nothing, so no extra
        // mark appears either way.
        drawDateBackground(canvas, x, y, mSelectedBgPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // 在 onDrawText 中处理两行文字显示
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // x and y are the cell's top-left corner, so this is the cell centre on which the text
        // column is aligned.
        int centerX = x + mItemWidth / 2;
        int centerY = y + mItemHeight / 2;

        int day = calendar.getDay();
        String scheme = calendar.getScheme();
        String lunar = calendar.getLunar();

        // Selected cells already carry the onDrawSelected fill, which a second fill here would
        // cover. The scheme fill needs a non-empty scheme string as well as hasScheme.
        if (!isSelected) {
            if (hasScheme && !TextUtils.isEmpty(scheme)) {
                drawDateBackground(canvas, x, y, mSchemeBgPaint);
            } else {
                drawDateBackground(canvas, x, y, mNormalBgPaint);
            }
        }

        // 解析 scheme 数据（格式：收入|支出）
        String incomeText = "";
        String expenseText = "";
        // Amounts stay empty unless the scheme holds a '|', escaped because split takes a regex.
        // "120|80" gives 120 and 80, and "|80" gives an empty income. "120|" gives only 120, since
        // split drops trailing empty strings. A lone "|" yields no parts at all, which the length
        // checks cover.
        if (hasScheme && !TextUtils.isEmpty(scheme) && scheme.contains("|")) {
            String[] parts = scheme.split("\\|");
            incomeText = parts.length >= 1 ? parts[0] : "";
            expenseText = parts.length >= 2 ? parts[1] : "";
        }

        // 计算总高度
        float totalHeight = mDayTextSize;
        // Height of the text block, with text sizes used as line heights. At density 2 with both
        // amounts this is 28 + 4 + 16 + 4 + 16 = 68 px. The spacing after income counts whenever
        // income is present. The lunar case gives 28 + 4 + 18 = 50 px.
        if (hasScheme && (!TextUtils.isEmpty(incomeText) || !TextUtils.isEmpty(expenseText))) {
            totalHeight += mLineSpacing;
            if (!TextUtils.isEmpty(incomeText)) {
                totalHeight += mAmountTextSize + mLineSpacing;
            }
            if (!TextUtils.isEmpty(expenseText)) {
                totalHeight += mAmountTextSize;
            }
        } else {
            totalHeight += mLineSpacing + mLunarTextSize;
        }
        // drawText takes a baseline, so the day baseline sits one day-text height below the block
        // top. For a 68 px block centred at y 50, the top is 16 and the baseline 44.
        float baseTextY = centerY - totalHeight / 2 + mDayTextSize;

        // 绘制日期
        configureDayTextPaint(calendar, isSelected, hasScheme);
        canvas.drawText(String.valueOf(day), centerX, baseTextY, mDayTextPaint);

        // 绘制金额或农历
        float currentY = baseTextY + mLineSpacing;
        // Same condition as the height sum, so the lines drawn match the block measured.
        // Continuing the example, income's baseline is 48 + 16 = 64 and expense's is 68 + 16 = 84,
        // the block's bottom.
        if (hasScheme && (!TextUtils.isEmpty(incomeText) || !TextUtils.isEmpty(expenseText))) {
            if (!TextUtils.isEmpty(incomeText)) {
                // The amount paint is shared, so its colour is set before each line: black on the
                // selected fill, white otherwise.
                mAmountTextPaint.setColor(isSelected ? COLOR_SELECTED_TEXT : COLOR_INCOME_TEXT);
                canvas.drawText(incomeText, centerX, currentY + mAmountTextSize, mAmountTextPaint);
                currentY += mAmountTextSize + mLineSpacing;
            }
            if (!TextUtils.isEmpty(expenseText)) {
                mAmountTextPaint.setColor(isSelected ? COLOR_SELECTED_TEXT : COLOR_EXPENSE_TEXT);
                canvas.drawText(expenseText, centerX, currentY + mAmountTextSize, mAmountTextPaint);
            }
        } else {
            // Also reached when a scheme exists without '|'; such a day gets the scheme fill and
            // white day number with the lunar line under it.
            configureLunarTextPaint(calendar, isSelected);
            canvas.drawText(lunar, centerX, currentY + mLunarTextSize, mLunarTextPaint);
        }
    }

    private void drawDateBackground(Canvas canvas, int x, int y, Paint paint) {
        int centerX = x + mItemWidth / 2;
        int centerY = y + mItemHeight / 2;
        // mRectSideLength / 2 is integer division, so an odd side loses a pixel: 91 gives a 90 px
        // square.
        mDateBgRectF.left = centerX - mRectSideLength / 2;
        mDateBgRectF.top = centerY - mRectSideLength / 2;
        mDateBgRectF.right = centerX + mRectSideLength / 2;
        mDateBgRectF.bottom = centerY + mRectSideLength / 2;
        canvas.drawRoundRect(mDateBgRectF, mRectCornerRadius, mRectCornerRadius, paint);
    }

    /**
     * Checks run in priority order: selection, then a non-empty scheme, then weekend in the
     * current month, then current month. Days from neighbouring months fall to the faint colour,
     * and the scheme case reuses COLOR_INCOME_TEXT.
     */
    private void configureDayTextPaint(Calendar calendar, boolean isSelected, boolean hasScheme) {
        if (isSelected) {
            mDayTextPaint.setColor(COLOR_SELECTED_TEXT);
        } else if (hasScheme && !TextUtils.isEmpty(calendar.getScheme())) {
            mDayTextPaint.setColor(COLOR_INCOME_TEXT);
        } else if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mDayTextPaint.setColor(COLOR_WEEKEND_TEXT);
        } else if (calendar.isCurrentMonth()) {
            mDayTextPaint.setColor(COLOR_CUR_MONTH_TEXT);
        } else {
            mDayTextPaint.setColor(COLOR_OTHER_MONTH_TEXT);
        }
    }

    /**
     * Same order as the day colour without the scheme case, since this paint only draws when no
     * amount line is drawn.
     */
    private void configureLunarTextPaint(Calendar calendar, boolean isSelected) {
        if (isSelected) {
            mLunarTextPaint.setColor(COLOR_SELECTED_TEXT);
        } else if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mLunarTextPaint.setColor(COLOR_WEEKEND_TEXT);
        } else if (calendar.isCurrentMonth()) {
            mLunarTextPaint.setColor(COLOR_LUNAR_TEXT);
        } else {
            mLunarTextPaint.setColor(COLOR_OTHER_MONTH_LUNAR);
        }
    }

    private static int dipToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 14 dp at
        // density 2.75 is 38.5, giving 39.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
