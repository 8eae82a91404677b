// Stand-in for MPAndroidChart (not served here): the description of a chart, which a caller can
// switch off; this chart draws no description text.
package com.github.mikephil.charting.components;

public class Description {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
