// Stand-in for MPAndroidChart (Android charting library): an axis: its fixed range, grid lines and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private ValueFormatter valueFormatter;
    private Float axisMaximum;
    private Float axisMinimum;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** The label formatter, or null for plain numbers. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The fixed top of the axis; NaN while the data decides it. */
    public float getAxisMaximum() {
        return axisMaximum == null ? Float.NaN : axisMaximum;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    /** The fixed bottom of the axis; NaN while the data decides it. */
    public float getAxisMinimum() {
        return axisMinimum == null ? Float.NaN : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }
}
