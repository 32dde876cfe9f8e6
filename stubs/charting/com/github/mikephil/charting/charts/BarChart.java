// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean mHighlightFullBarEnabled = false;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** The x range takes in the whole width of the first and the last bar. */
    @Override
    protected void calcMinMax() {
        float barWidthHalf = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - barWidthHalf, mData.getXMax() + barWidthHalf);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    /** Bars always fit the x range here; the switch is kept. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }
}
