// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    private float axisX() {
        RectF content = mViewPortHandler.getContentRect();
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? content.left : content.right;
    }

    /** Labels sit beside the axis line, outside or inside the content, centred on their value. */
    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x = axisX() + (left == outside ? -mYAxis.getXOffset() : mYAxis.getXOffset());
        mAxisLabelPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float[] positions = entryPixels(false);
        float centre = Utils.getLineHeight(mAxisLabelPaint) / 2f - mAxisLabelPaint.getFontMetrics().descent;
        // Every entry gets a label here, while the library can drop the top or bottom one through
        // the axis's draw-top and draw-bottom entry settings.
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, positions[i * 2 + 1] + centre, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        setupGridPaint();
        float[] positions = entryPixels(false);
        RectF content = mViewPortHandler.getContentRect();
        // No zero line is drawn here, even when the axis enables it, unlike the library.
        for (int i = 1; i < positions.length; i += 2) {
            Path line = new Path();
            line.moveTo(content.left, positions[i]);
            line.lineTo(content.right, positions[i]);
            c.drawPath(line, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        setupAxisLinePaint();
        RectF content = mViewPortHandler.getContentRect();
        c.drawLine(axisX(), content.top, axisX(), content.bottom, mAxisLinePaint);
    }
}
