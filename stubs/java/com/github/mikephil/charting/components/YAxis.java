// Stand-in for MPAndroidChart (Android charting library): a y axis; the left one sets the value range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
