// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    /** 0 (transparent) to 255 (opaque). */
    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    /** A stack reaches down to minus the sum of its negative values. */
    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry e : mValues) {
            min = Math.min(min, e.isStacked() ? -e.getNegativeSum() : e.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry e : mValues) {
            max = Math.max(max, e.isStacked() ? e.getPositiveSum() : e.getY());
        }
        return max;
    }
}
