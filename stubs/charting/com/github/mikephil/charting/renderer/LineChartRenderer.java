// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each data set as a straight line through its entries, filled below when enabled. */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;
    protected Path mGenerateFilledPathBuffer = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(dataSet);
        if (dataSet.isDrawFilledEnabled()) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        // Segments are always straight here. The set's drawing mode (cubic or stepped), dash
        // effect and per-entry colours are ignored, whereas the library draws each of those.
        Path line = new Path();
        for (int i = mXBounds.min; i <= mXBounds.max; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            if (i == mXBounds.min) {
                line.moveTo(e.getX(), e.getY());
            } else {
                line.lineTo(e.getX(), e.getY());
            }
        }
        trans.pathValueToPixel(line);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(line, mRenderPaint);
    }

    /** Fills between the line and the bottom of the chart. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        Path filled = mGenerateFilledPathBuffer;
        filled.reset();
        // The fill's floor is always the chart's lowest y value in this stub, while the library
        // takes it from the set's fill formatter.
        float fillMin = mChart.getYChartMin();
        filled.moveTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        for (int i = bounds.min; i <= bounds.min + bounds.range; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            filled.lineTo(e.getX(), e.getY());
        }
        filled.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        filled.close();
        trans.pathValueToPixel(filled);
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, filled, drawable);
        } else {
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        RectF content = mViewPortHandler.getContentRect();
        c.save();
        c.clipPath(filledPath);
        drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
        drawable.draw(c);
        c.restore();
    }

    /** Fills the path, already in pixels, with the colour at the given alpha (0 to 255), inside the content. */
    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        c.drawPath(filledPath, mRenderPaint);
        c.restore();
    }

    /** Draws a dot on each entry of the sets with circles enabled. */
    @Override
    public void drawExtras(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            float[] pts = new float[set.getEntryCount() * 2];
            for (int i = 0; i < set.getEntryCount(); i++) {
                pts[i * 2] = set.getEntryForIndex(i).getX();
                pts[i * 2 + 1] = set.getEntryForIndex(i).getY();
            }
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            mRenderPaint.setColor(set.getColor());
            for (int i = 0; i < pts.length; i += 2) {
                // Each dot is a plain 3 dp circle in the line colour here, while the library uses
                // the set's circle radius, circle colours and hole settings.
                c.drawCircle(pts[i], pts[i + 1], Utils.convertDpToPixel(3f), mRenderPaint);
            }
        }
    }

    /** Draws the enabled indicator lines through each highlighted entry. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight high : indices) {
            ILineDataSet set = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXValue(high.getX(), high.getY());
            if (e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float[] pt = new float[]{e.getX(), e.getY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            high.setDraw(pt[0], pt[1]);
            if (set.isVerticalHighlightIndicatorEnabled()) {
                // Highlight lines use the paint as it stands, while the library first applies the
                // set's highlight colour and line width.
                c.drawLine(pt[0], content.top, pt[0], content.bottom, mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(content.left, pt[1], content.right, pt[1], mHighlightPaint);
            }
        }
    }
}
