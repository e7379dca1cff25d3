// Stand-in for MPAndroidChart (Android charting library): one bar: its x slot and height y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
