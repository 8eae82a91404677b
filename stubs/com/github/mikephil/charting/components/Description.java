// Stand-in for MPAndroidChart (not served here): the small text a chart draws in its lower
// right corner when enabled and not empty.
package com.github.mikephil.charting.components;

public class Description {

    private boolean mEnabled = true;
    private String mText = "";

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
    }

    public String getText() {
        return mText;
    }
}
