// Stand-in for MPAndroidChart (Android charting library): the chart's description line, which has no text here.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
