// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Places the labels of an axis and draws its line, grid lines and labels. */
public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    /**
     * Puts labels at the multiples of an interval of range / label count (raised to the
     * granularity, and to the next power of ten when its first digit is above 5) between min and
     * max.
     */
    public void computeAxis(float min, float max) {
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        double interval = range / mAxis.getLabelCount();
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
            interval = mAxis.getGranularity();
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) {
            interval = 10 * magnitude;
        }
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval + 1e-6) * interval;
        int count = (int) Math.round((last - first) / interval) + 1;
        mAxis.mEntryCount = Math.max(count, 0);
        mAxis.mEntries = new float[mAxis.mEntryCount];
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            mAxis.mEntries[i] = (float) (first + i * interval) + 0f;
        }
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    /** The label positions in pixels, x and y for each entry, the other coordinate 0 in values. */
    protected float[] entryPixels(boolean onX) {
        float[] positions = new float[mAxis.mEntryCount * 2];
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            positions[onX ? i * 2 : i * 2 + 1] = mAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    protected void setupGridPaint() {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mAxis.getGridDashPathEffect());
    }

    protected void setupAxisLinePaint() {
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
    }
}
