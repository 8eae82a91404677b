// Stand-in for MPAndroidChart (not served here): the data of a pie chart (one data set).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {

    private final PieDataSet mDataSet;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    /** Applies to the data set. */
    public void setDrawValues(boolean enabled) {
        mDataSet.setDrawValues(enabled);
    }

    /** Applies to the data set. */
    public void setValueFormatter(ValueFormatter formatter) {
        mDataSet.setValueFormatter(formatter);
    }
}
