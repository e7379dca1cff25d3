// Stand-in for MPAndroidChart (Android charting library): the data sets of one chart and their extent.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet> {
    private final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** {xMin, xMax, yMin, yMax} over every entry; null when there is none. */
    public float[] getExtent() {
        float[] extent = null;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (extent == null) extent = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                extent[0] = Math.min(extent[0], e.getX());
                extent[1] = Math.max(extent[1], e.getX());
                extent[2] = Math.min(extent[2], e.getY());
                extent[3] = Math.max(extent[3], e.getY());
            }
        }
        return extent;
    }
}
