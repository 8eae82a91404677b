// Stand-in for XUI (not served here): a menu row with a left label and a centre label; a tap reports the row.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * In a layout, android:text is the left label and android:hint the centre label.
 */
public class SuperTextView extends LinearLayout {

    private TextView mLeftView;
    private TextView mCenterView;

    public SuperTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(context, 16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DensityUtils.dp2px(context, 52));
        if (getBackground() == null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#EEEEEE")));
            background.addState(new int[]{}, new ColorDrawable(Color.WHITE));
            setBackground(background);
        }

        CharSequence left = null;
        CharSequence center = null;
        if (attrs != null) {
            // This stub reads the left label from android:text and the centre label from
            // android:hint, while the XUI SuperTextView takes its labels from its own custom
            // attributes.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            left = a.getText(0);
            center = a.getText(1);
            a.recycle();
        }

        // Only a left and a centre label are built here; the XUI view also offers a right label,
        // icons and dividers, none of which this stub draws.
        mLeftView = label(context, left, Color.parseColor("#333333"));
        addView(mLeftView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCenterView = label(context, center, Color.parseColor("#666666"));
        mCenterView.setGravity(Gravity.CENTER);
        addView(mCenterView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private static TextView label(Context context, CharSequence text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setSingleLine(true);
        return view;
    }

    public String getLeftString() {
        return mLeftView.getText().toString();
    }

    public String getCenterString() {
        return mCenterView.getText().toString();
    }

    /**
     * A tap on the row calls the listener with this row (null removes it).
     */
    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClick(SuperTextView.this));
        return this;
    }

    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView superTextView);
    }
}
