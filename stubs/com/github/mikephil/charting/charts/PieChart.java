// Stand-in for MPAndroidChart (not served here): a pie chart view. It draws the slices of its
// PieData in their colours (as a ring when the centre hole is on), the centre text, entry labels
// and values and the legend; it animates in, turns by drag and selects a slice by tap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Extends View, while MPAndroidChart's PieChart descends from its ViewGroup-based Chart class, so
 * only the members declared here exist on this stub.
 */
public class PieChart extends View {

    private PieData mData;
    /**
     * The description is kept but never drawn. MPAndroidChart draws an enabled description's text
     * in a corner of the chart by default.
     */
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    /**
     * Defaults to 0, so no half-transparent ring is drawn unless one is set. MPAndroidChart
     * defaults to 55 percent, which draws a ring just outside its default 50 percent hole.
     */
    private float mTransparentCircleRadiusPercent;
    private int mHoleColor = Color.WHITE;
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues;
    /**
     * Defaults to 0, so the first slice starts at 3 o'clock. MPAndroidChart defaults to 270
     * degrees, so there the first slice starts at 12 o'clock.
     */
    private float mRotationAngle;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private OnChartValueSelectedListener mListener;
    private float mPhaseY = 1f;
    private int mHighlightedIndex = -1;
    private ValueAnimator mAnimator;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSmallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastAngle;
    private boolean mRotating;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSlicePaint.setStyle(Paint.Style.FILL);
        mHolePaint.setStyle(Paint.Style.FILL);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(sp(13));
        mSmallPaint.setTextSize(sp(10));
        mSmallPaint.setColor(Color.DKGRAY);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(sp(12));
    }

    public void setData(PieData data) {
        mData = data;
        mHighlightedIndex = -1;
        invalidate();
    }

    public void setDescription(Description description) {
        mDescription = description == null ? new Description() : description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Radius of the centre hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** Radius of the half-transparent ring around the hole, in percent of the pie's radius (0: none). */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** Values are drawn (and formatted) as percentages of the sum instead of as they are. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = normalize(angle);
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    /** Grows the slices from nothing to their full size over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.setInterpolator(easing);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseY = 0f;
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mPhaseY = 1f;
        }
        super.onDetachedFromWindow();
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }

    private boolean hasData() {
        return mData != null && mData.getDataSet() != null && mData.getDataSet().getValueSum() > 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when data is missing or its values sum to zero. MPAndroidChart draws
        // its "No chart data available." text when no data is set.
        if (!hasData()) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float legendHeight = mLegend.isEnabled() ? dp(8) + sp(10) + dp(8) : 0f;
        float shift = dp(set.getSelectionShift());
        mCenterX = getPaddingLeft() + width / 2f;
        mCenterY = getPaddingTop() + (height - legendHeight) / 2f;
        mRadius = Math.max(0f, Math.min(width, height - legendHeight) / 2f - shift - dp(4));

        drawSlices(canvas, set);
        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mHolePaint.setColor(mHoleColor);
                mHolePaint.setAlpha(100);
                canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mHolePaint);
            }
            mHolePaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadiusPercent / 100f, mHolePaint);
        }
        drawLabelsAndValues(canvas, set);
        drawCenterText(canvas);
        if (mLegend.isEnabled()) {
            drawLegend(canvas, set);
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set) {
        List<PieEntry> entries = set.getEntries();
        float sum = set.getValueSum();
        float spaceAngle = mRadius > 0 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius) : 0f;
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.abs(entries.get(i).getValue()) / sum * mPhaseY;
            if (sweep > 0f) {
                float cx = mCenterX;
                float cy = mCenterY;
                if (i == mHighlightedIndex) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    cx += (float) Math.cos(mid) * dp(set.getSelectionShift());
                    cy += (float) Math.sin(mid) * dp(set.getSelectionShift());
                }
                mRect.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
                mSlicePaint.setColor(set.getColor(i));
                boolean gap = spaceAngle > 0f && sweep > spaceAngle && entries.size() > 1;
                canvas.drawArc(mRect, gap ? angle + spaceAngle / 2f : angle, gap ? sweep - spaceAngle : sweep, true, mSlicePaint);
            }
            angle += sweep;
        }
    }

    private void drawLabelsAndValues(Canvas canvas, PieDataSet set) {
        boolean drawValues = set.isDrawValuesEnabled();
        if (!mDrawEntryLabels && !drawValues) {
            return;
        }
        List<PieEntry> entries = set.getEntries();
        float sum = set.getValueSum();
        float textRadius = mDrawHole ? mRadius * (1f + mHoleRadiusPercent / 100f) / 2f : mRadius * 0.65f;
        float angle = mRotationAngle;
        ValueFormatter formatter = set.getValueFormatter();
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = 360f * Math.abs(entry.getValue()) / sum * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = mCenterX + (float) Math.cos(mid) * textRadius;
            float y = mCenterY + (float) Math.sin(mid) * textRadius;
            boolean label = mDrawEntryLabels && !TextUtils.isEmpty(entry.getLabel());
            if (label) {
                canvas.drawText(entry.getLabel(), x, y, mLabelPaint);
            }
            if (drawValues) {
                float value = mUsePercentValues ? Math.abs(entry.getValue()) / sum * 100f : entry.getValue();
                // Without a formatter, percent mode here appends a percent sign. MPAndroidChart's
                // default value formatter prints no sign; there a PercentFormatter is needed for
                // one.
                String text = formatter != null ? formatter.getFormattedValue(value)
                        : (mUsePercentValues ? String.format("%.1f %%", value) : String.format("%.1f", value));
                if (!TextUtils.isEmpty(text)) {
                    canvas.drawText(text, x, label ? y + mLabelPaint.getTextSize() : y, mLabelPaint);
                }
            }
            angle += sweep;
        }
    }

    private void drawCenterText(Canvas canvas) {
        if (!mDrawCenterText || TextUtils.isEmpty(mCenterText)) {
            return;
        }
        float boxRadius = mDrawHole ? mRadius * mHoleRadiusPercent / 100f : mRadius;
        int boxWidth = (int) Math.max(1f, boxRadius * 2f * 0.85f);
        StaticLayout layout = new StaticLayout(mCenterText, mCenterTextPaint, boxWidth,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(mCenterX - boxWidth / 2f, mCenterY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        mSmallPaint.setTextAlign(Paint.Align.LEFT);
        float box = sp(8);
        float x = getPaddingLeft() + dp(5);
        float baseline = getHeight() - getPaddingBottom() - dp(8);
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel();
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, baseline - box, x + box, baseline, mSlicePaint);
            x += box + dp(4);
            canvas.drawText(label, x, baseline, mSmallPaint);
            x += mSmallPaint.measureText(label) + dp(10);
        }
    }

    private float angleOf(float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mLastAngle = angleOf(mDownX, mDownY);
                mRotating = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mRotating && mRotationEnabled
                        && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mRotating = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mRotating) {
                    float now = angleOf(event.getX(), event.getY());
                    setRotationAngle(mRotationAngle + now - mLastAngle);
                    mLastAngle = now;
                }
                return true;
            // Lifting the finger stops a drag-turn at once. MPAndroidChart by default keeps
            // turning after a drag and slows down through drag deceleration.
            case MotionEvent.ACTION_UP:
                if (!mRotating) {
                    performClick();
                    if (mHighlightPerTapEnabled) {
                        tapAt(event.getX(), event.getY());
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

    /** Selects the slice under (x, y); a tap beside the slices or on the selected one clears it. */
    private void tapAt(float x, float y) {
        PieDataSet set = mData.getDataSet();
        double distance = Math.hypot(x - mCenterX, y - mCenterY);
        float inner = mDrawHole ? mRadius * mHoleRadiusPercent / 100f : 0f;
        int index = -1;
        if (distance <= mRadius && distance >= inner) {
            float touch = normalize(angleOf(x, y) - mRotationAngle);
            float sum = set.getValueSum();
            float start = 0f;
            List<PieEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                float sweep = 360f * Math.abs(entries.get(i).getValue()) / sum;
                if (touch >= start && touch < start + sweep) {
                    index = i;
                    break;
                }
                start += sweep;
            }
        }
        if (index < 0 || index == mHighlightedIndex) {
            mHighlightedIndex = -1;
            invalidate();
            if (mListener != null) {
                mListener.onNothingSelected();
            }
            return;
        }
        mHighlightedIndex = index;
        invalidate();
        if (mListener != null) {
            PieEntry entry = set.getEntries().get(index);
            mListener.onValueSelected(entry, new Highlight(index, entry.getY(), 0));
        }
    }
}
