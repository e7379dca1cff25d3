// Stand-in for MPAndroidChart (Android charting library): what a chart reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    ValueFormatter getValueFormatter();

    float getValueTextSize();

    int getValueTextColor();
}
