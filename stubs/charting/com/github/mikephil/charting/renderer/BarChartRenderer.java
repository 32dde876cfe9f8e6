// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each entry as a bar from 0 to its value, or a stack of one rectangle per value. */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(0xff000000);
        mHighlightPaint.setAlpha(120);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        float barWidthHalf = barData.getBarWidth() / 2f;
        for (IBarDataSet set : barData.getDataSets()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!e.isStacked()) {
                    mRenderPaint.setColor(set.getColor(i));
                    drawBar(c, trans, e.getX(), barWidthHalf, Math.max(e.getY(), 0f), Math.min(e.getY(), 0f));
                    continue;
                }
                for (int k = 0; k < e.getRanges().length; k++) {
                    mRenderPaint.setColor(set.getColor(k));
                    drawBar(c, trans, e.getX(), barWidthHalf, e.getRanges()[k].to, e.getRanges()[k].from);
                }
            }
        }
    }

    private void drawBar(Canvas c, Transformer trans, float x, float barWidthHalf, float top, float bottom) {
        prepareBarHighlight(x, top, bottom, barWidthHalf, trans);
        c.drawRect(mBarRect, mRenderPaint);
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /** Covers each highlighted bar, from 0 to its top, with the highlight colour of its set. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            prepareBarHighlight(e.getX(), e.getY(), 0f, barData.getBarWidth() / 2f, mChart.getTransformer(set.getAxisDependency()));
            high.setDraw(mBarRect.centerX(), mBarRect.top);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /** Sets mBarRect, in pixels, to the bar at x from y1 to y2. */
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        trans.rectValueToPixel(mBarRect);
    }
}
