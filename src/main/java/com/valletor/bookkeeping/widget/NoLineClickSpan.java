/*
 * A clickable span that draws its text in the paint's link colour with no underline. Clicking it
 * does nothing unless onClick is overridden.
 */
package com.valletor.bookkeeping.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * description :用于设置SpannableString的点击事件
 */
public class NoLineClickSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(tp.linkColor);
        tp.setUnderlineText(false);//去掉下划线
    }

    @Override
    public void onClick(View widget) {

    }
}
