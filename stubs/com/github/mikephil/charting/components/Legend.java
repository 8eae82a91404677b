// Stand-in for MPAndroidChart (not served here): the row of colour keys and labels a chart draws
// along its bottom edge when enabled.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
