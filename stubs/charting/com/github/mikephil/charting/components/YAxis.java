// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {
    protected boolean mDrawZeroLine = false;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private final AxisDependency mAxisDependency;
    protected float mMinWidth = 0f;
    protected float mMaxWidth = Float.POSITIVE_INFINITY;

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** A line at y = 0; off unless enabled. */
    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    /** Space above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /** Minimum width of the axis in dp. */
    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    /** Maximum width of the axis in dp. */
    public void setMaxWidth(float maxWidth) {
        mMaxWidth = maxWidth;
    }

    /** Whether the labels need room beside the content rectangle. */
    public boolean needsOffset() {
        return isEnabled() && isDrawLabelsEnabled() && mPosition == YAxisLabelPosition.OUTSIDE_CHART;
    }

    /** Width in pixels of the longest label plus the offsets, within the minimum and maximum width. */
    public float getRequiredWidthSpace(Paint p) {
        p.setTextSize(mTextSize);
        float width = Utils.calcTextWidth(p, getLongestLabel()) + getXOffset() * 2f;
        float minWidth = Utils.convertDpToPixel(mMinWidth);
        float maxWidth = mMaxWidth == Float.POSITIVE_INFINITY ? mMaxWidth : Utils.convertDpToPixel(mMaxWidth);
        if (minWidth > 0f && width < minWidth) {
            width = minWidth;
        }
        if (maxWidth > 0f && width > maxWidth) {
            width = maxWidth;
        }
        return width;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max == min) {
            max += 1f;
            min -= 1f;
        }
        float range = Math.abs(max - min);
        mAxisMinimum = mCustomAxisMin ? min : min - range / 100f * mSpacePercentBottom;
        mAxisMaximum = mCustomAxisMax ? max : max + range / 100f * mSpacePercentTop;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }
}
