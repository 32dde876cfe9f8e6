// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to xValue; closestToY is not used here. */
    T getEntryForXValue(float xValue, float closestToY);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    int getColor(int index);

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();

    void setValueFormatter(IValueFormatter f);

    void setDrawValues(boolean enabled);
}
