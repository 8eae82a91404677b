// Stand-in for MPAndroidChart (not served here): turns a value (or a percentage, when the chart
// uses percent values) into the text drawn on its slice.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
