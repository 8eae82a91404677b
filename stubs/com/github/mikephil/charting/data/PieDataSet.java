// Stand-in for MPAndroidChart (not served here): the slices of a pie with their colours and how
// they are drawn (gap between slices, shift of a selected slice, value texts).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> mEntries;
    private int[] mColors = {Color.GRAY};
    private float mSliceSpace;
    private float mSelectionShift;
    private boolean mDrawValues = true;
    private ValueFormatter mValueFormatter;

    /**
     * The label is ignored here, unlike MPAndroidChart, which keeps it.
     */
    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries == null ? new ArrayList<PieEntry>() : entries;
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    /** Slice i takes colour i, repeating when there are more slices than colours. */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors.clone();
        }
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float sliceSpaceDp) {
        // No 20 dp cap here, unlike MPAndroidChart.
        mSliceSpace = Math.max(0f, sliceSpaceDp);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** How far a selected slice moves out, in dp. */
    public void setSelectionShift(float shiftDp) {
        mSelectionShift = Math.max(0f, shiftDp);
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public float getValueSum() {
        float sum = 0f;
        for (PieEntry e : mEntries) {
            sum += Math.abs(e.getValue());
        }
        return sum;
    }
}
