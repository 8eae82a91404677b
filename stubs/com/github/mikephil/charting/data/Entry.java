// Stand-in for MPAndroidChart (not served here): one value of a chart's data.
package com.github.mikephil.charting.data;

/**
 * Holds only y; MPAndroidChart's Entry also has x.
 */
public class Entry {

    private float mY;

    public Entry(float y) {
        mY = y;
    }

    public float getY() {
        return mY;
    }
}
