/*
 * A text view that reports itself as focused, so its single-line marquee keeps scrolling.
 */
package com.valletor.bookkeeping.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯文字：始终视为有焦点，单行超长时自动滚动
 */
public class AutoMoveTextView extends AppCompatTextView {

    public AutoMoveTextView(Context context) {
        super(context);
    }

    public AutoMoveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // A marquee only scrolls in a focused or selected view, and this answer always counts as
        // focused.
        return true;
    }
}
