// Stand-in for XUI (not served here): a title bar with a left back action and a centred title.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ThemeUtils;

public class TitleBar extends FrameLayout {

    private static final int BAR_HEIGHT_DP = 52;

    private TextView mLeftText;
    private TextView mCenterText;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int color = ThemeUtils.getMainThemeColor(context);
        setBackgroundColor(color != 0 ? color : Color.DKGRAY);
        int padding = DensityUtils.dp2px(context, 16);

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(padding, 0, padding, 0);
        mLeftText.setTextColor(Color.WHITE);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftText.setCompoundDrawablePadding(DensityUtils.dp2px(context, 4));
        setLeftImageDrawable(new BackArrowDrawable(DensityUtils.dp2px(context, 24), Color.WHITE));
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mCenterText = new TextView(context);
        mCenterText.setGravity(Gravity.CENTER);
        mCenterText.setSingleLine(true);
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        mCenterText.setTextColor(Color.WHITE);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        int side = DensityUtils.dp2px(context, 64);
        centerParams.leftMargin = side;
        centerParams.rightMargin = side;
        addView(mCenterText, centerParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar is always its own height, plus the status bar's when immersive.
        int height = DensityUtils.dp2px(getContext(), BAR_HEIGHT_DP) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * When immersive, the bar also covers the (transparent) status bar and keeps its content below it.
     */
    public TitleBar setImmersive(boolean immersive) {
        int top = immersive ? getStatusBarHeight() : 0;
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mCenterText.setText(title);
        return this;
    }

    /**
     * The left (back) action's icon.
     */
    public TitleBar setLeftImageDrawable(Drawable drawable) {
        if (drawable != null && drawable.getBounds().isEmpty()) {
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DensityUtils.dp2px(getContext(), 24);
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DensityUtils.dp2px(getContext(), 24);
            drawable.setBounds(0, 0, w, h);
        }
        mLeftText.setCompoundDrawablesRelative(drawable, null, null, null);
        return this;
    }

    /**
     * Colour of the bar's action texts.
     */
    public TitleBar setActionTextColor(int color) {
        mLeftText.setTextColor(color);
        return this;
    }

    /**
     * What the left (back) action does when tapped.
     */
    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? getResources().getDimensionPixelSize(id) : DensityUtils.dp2px(getContext(), 24);
    }

    /**
     * A "<" chevron, the default back icon.
     */
    private static final class BackArrowDrawable extends Drawable {

        private final int mSize;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        BackArrowDrawable(int size, int color) {
            mSize = size;
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeWidth(Math.max(2f, size / 12f));
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            mPath.reset();
            mPath.moveTo(getBounds().left + w * 0.62f, getBounds().top + h * 0.2f);
            mPath.lineTo(getBounds().left + w * 0.32f, getBounds().top + h * 0.5f);
            mPath.lineTo(getBounds().left + w * 0.62f, getBounds().top + h * 0.8f);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
