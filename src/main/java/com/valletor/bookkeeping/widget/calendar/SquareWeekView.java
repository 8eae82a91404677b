/*
 * Draws each day cell of a one-row week strip for the haibin CalendarView library, with the same
 * layout as the month view. A centred rounded square sits behind the day number, and below it go
 * up to two amount lines parsed from the scheme string, or the lunar date. Because the strip is a
 * single row, callbacks receive only a horizontal x and every vertical position is measured from
 * the view's top. Paints and pixel sizes are built once in the constructor, and onPreviewHook
 * sizes the square from the cell. The draw callbacks then share the paints and rectangle, with the
 * selected cell's fill coming from onDrawSelected.
 */
package com.valletor.bookkeeping.widget.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 正方形周视图 - 圆角矩形背景，两行文字金额显示
 */
public class SquareWeekView extends WeekView {

    /**
     * dp values are turned into pixels by dipToPx; padding and line spacing are half the month
     * view's. BLUR_RADIUS goes to BlurMaskFilter unconverted, in raw pixels.
     */
    private static final float DP_RECT_RADIUS = 4f;
    private static final float BLUR_RADIUS = 28f;
    private static final float DP_PADDING = 1f;
    private static final float DP_DAY_TEXT_SIZE = 14f;
    private static final float DP_AMOUNT_TEXT_SIZE = 8f;
    private static final float DP_LUNAR_TEXT_SIZE = 9f;
    private static final float DP_LINE_SPACING = 1f;

    // 颜色常量
    private static final int COLOR_SELECTED_BG = 0xFFFFCC00;
    private static final int COLOR_NORMAL_BG = 0xFFEAEAEA;
    private static final int COLOR_SCHEME_BG = 0xFF4CAF50;

    /**
     * Selected and scheme days both use white day numbers; amounts on unselected scheme days are
     * grey.
     */
    private static final int COLOR_SELECTED_TEXT = 0xFFFFFFFF;
    private static final int COLOR_INCOME_TEXT = 0xFF888888;
    private static final int COLOR_EXPENSE_TEXT = 0xFF888888;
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
     * Shared by every drawDateBackground call, so drawing allocates no rectangle per cell.
     */
    private RectF mDateBgRectF = new RectF();
    private Rect mTextBounds = new Rect();
    /**
     * Pixel side of the background square; zero until onPreviewHook sets it.
     */
    private int mRectSideLength;
    private float mRectCornerRadius;

    private int mPadding;
    /**
     * Equal to the matching paints' text sizes; onDrawText uses them as line heights when stacking
     * the day, amount and lunar lines.
     */
    private float mDayTextSize;
    private float mAmountTextSize;
    private float mLunarTextSize;
    private float mLineSpacing;

    public SquareWeekView(Context context) {
        super(context);
        initPaints(context);
        initDimensions(context);
    }

    private void initPaints(Context context) {
        mSelectedBgPaint = new Paint();
        mSelectedBgPaint.setAntiAlias(true);
        mSelectedBgPaint.setStyle(Paint.Style.FILL);
        mSelectedBgPaint.setColor(COLOR_SELECTED_BG);
        // SOLID blur keeps the fill opaque and adds a soft halo beyond the square's edge.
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

        // BlurMaskFilter needs software rendering, so the view is put on a software layer.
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
        // Integer division first, then the multiply: a 60 x 50 px cell gives 50 / 11 = 4, so a 40
        // px square, smaller than the cell on both axes.
        mRectSideLength = side / 11 * 10;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // There is no y argument because the single row starts at the view's top. The true result
        // goes back to the library, and onDrawScheme is empty in any case.
        drawDateBackground(canvas, x, mSelectedBgPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // 在 onDrawText 中处理两行文字显示
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Half the cell height with no offset, because the row's cells all begin at the canvas
        // top.
        int centerX = x + mItemWidth / 2;
        int centerY = mItemHeight / 2;

        String dayStr = String.valueOf(calendar.getDay());
        String scheme = calendar.getScheme();
        String lunar = calendar.getLunar();

        // Selected cells keep the onDrawSelected fill. Apart from the scheme case, every
        // unselected cell gets the normal fill, whether or not it is the current day.
        if (!isSelected) {
            if (hasScheme && !TextUtils.isEmpty(scheme)) {
                drawDateBackground(canvas, x, mSchemeBgPaint);
            } else if (calendar.isCurrentDay() && !isSelected) {
                drawDateBackground(canvas, x, mNormalBgPaint);
            } else {
                drawDateBackground(canvas, x, mNormalBgPaint);
            }
        }

        // 解析 scheme 数据（格式：收入|支出）
        String incomeText = "";
        String expenseText = "";
        // Both amounts stay empty without a '|'; the pipe is escaped for the regex. "45|12" gives
        // 45 and 12, and "|12" leaves income empty. "45|" gives only 45, because split drops
        // trailing empty strings, and a lone "|" gives an empty array that the length checks
        // cover.
        if (hasScheme && !TextUtils.isEmpty(scheme) && scheme.contains("|")) {
            String[] parts = scheme.split("\\|");
            incomeText = parts.length >= 1 ? parts[0] : "";
            expenseText = parts.length >= 2 ? parts[1] : "";
        }

        // 计算总高度
        float totalHeight = mDayTextSize;
        // Block height from text sizes used as line heights. At density 3 with both amounts it is
        // 42 + 3 + 24 + 3 + 24 = 96 px, and with only an expense 42 + 3 + 24 = 69 px. The lunar
        // case is 42 + 3 + 27 = 72 px.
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
        // drawText takes a baseline, so the day baseline is the block top plus one day-text
        // height. A 150 px cell centres at 75, so a 96 px block starts at 27 with its baseline at
        // 69.
        float baseTextY = centerY - totalHeight / 2 + mDayTextSize;

        // 绘制日期
        configureDayTextPaint(calendar, isSelected, hasScheme);
        canvas.drawText(dayStr, centerX, baseTextY, mDayTextPaint);

        // 绘制金额或农历
        float currentY = baseTextY + mLineSpacing;
        // Mirrors the height sum so the drawn lines fill the measured block. In the example,
        // income's baseline is 72 + 24 = 96 and expense's is 99 + 24 = 123, the block's bottom.
        if (hasScheme && (!TextUtils.isEmpty(incomeText) || !TextUtils.isEmpty(expenseText))) {
            if (!TextUtils.isEmpty(incomeText)) {
                // The amount paint is shared, so each line sets its own colour: white when
                // selected, grey otherwise.
                mAmountTextPaint.setColor(isSelected ? COLOR_SELECTED_TEXT : COLOR_INCOME_TEXT);
                canvas.drawText(incomeText, centerX, currentY + mAmountTextSize, mAmountTextPaint);
                currentY += mAmountTextSize + mLineSpacing;
            }
            if (!TextUtils.isEmpty(expenseText)) {
                mAmountTextPaint.setColor(isSelected ? COLOR_SELECTED_TEXT : COLOR_EXPENSE_TEXT);
                canvas.drawText(expenseText, centerX, currentY + mAmountTextSize, mAmountTextPaint);
            }
        } else {
            // Also reached for a scheme without '|', which keeps the scheme fill but shows the
            // lunar line.
            configureLunarTextPaint(calendar, isSelected);
            canvas.drawText(lunar, centerX, currentY + mLunarTextSize, mLunarTextPaint);
        }
    }

    private void drawDateBackground(Canvas canvas, int x, Paint paint) {
        int centerX = x + mItemWidth / 2;
        int centerY = mItemHeight / 2;
        // Half the side uses integer division, so an odd side such as 41 yields a 40 px square.
        mDateBgRectF.left = centerX - mRectSideLength / 2;
        mDateBgRectF.top = centerY - mRectSideLength / 2;
        mDateBgRectF.right = centerX + mRectSideLength / 2;
        mDateBgRectF.bottom = centerY + mRectSideLength / 2;
        canvas.drawRoundRect(mDateBgRectF, mRectCornerRadius, mRectCornerRadius, paint);
    }

    /**
     * Priority order: selection, then a non-empty scheme, then weekend in the current month, then
     * current month, with other months last. Scheme days share the selected text colour.
     */
    private void configureDayTextPaint(Calendar calendar, boolean isSelected, boolean hasScheme) {
        if (isSelected) {
            mDayTextPaint.setColor(COLOR_SELECTED_TEXT);
        } else if (hasScheme && !TextUtils.isEmpty(calendar.getScheme())) {
            mDayTextPaint.setColor(COLOR_SELECTED_TEXT);
        } else if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mDayTextPaint.setColor(COLOR_WEEKEND_TEXT);
        } else if (calendar.isCurrentMonth()) {
            mDayTextPaint.setColor(COLOR_CUR_MONTH_TEXT);
        } else {
            mDayTextPaint.setColor(COLOR_OTHER_MONTH_TEXT);
        }
    }

    /**
     * Same order minus the scheme case, since lunar text is only drawn when no amount line is.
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
        // The 0.5 added before truncation rounds positive values to the nearest pixel: 1 dp at
        // density 1.5 is 1.5, giving 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
