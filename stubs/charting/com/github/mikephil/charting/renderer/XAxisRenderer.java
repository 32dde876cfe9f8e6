// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    /** Also measures the labels, so that the chart can leave room for them. */
    @Override
    public void computeAxis(float min, float max) {
        super.computeAxis(min, max);
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        float width = 0f;
        float height = 0f;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            String[] lines = mXAxis.getFormattedLabel(i).split("\\n");
            for (String line : lines) {
                width = Math.max(width, mAxisLabelPaint.measureText(line));
            }
            height = Math.max(height, lines.length * Utils.getLineHeight(mAxisLabelPaint));
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        // Only the rotated label height is stored in this stub. The library's computeAxis also
        // sets the axis's label width, label height and rotated width, so those stay unset here.
        mXAxis.mLabelRotatedHeight = Math.round((float) (Math.abs(width * Math.sin(angle)) + Math.abs(height * Math.cos(angle))));
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        float yOffset = mXAxis.getYOffset();
        RectF content = mViewPortHandler.getContentRect();
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        XAxisPosition position = mXAxis.getPosition();
        if (position == XAxisPosition.TOP || position == XAxisPosition.BOTH_SIDED) {
            drawLabels(c, content.top - yOffset, MPPointF.getInstance(0.5f, 1f));
        }
        if (position == XAxisPosition.TOP_INSIDE) {
            drawLabels(c, content.top + yOffset + mXAxis.mLabelRotatedHeight, MPPointF.getInstance(0.5f, 1f));
        }
        if (position == XAxisPosition.BOTTOM || position == XAxisPosition.BOTH_SIDED) {
            drawLabels(c, content.bottom + yOffset, MPPointF.getInstance(0.5f, 0f));
        }
        if (position == XAxisPosition.BOTTOM_INSIDE) {
            drawLabels(c, content.bottom - yOffset - mXAxis.mLabelRotatedHeight, MPPointF.getInstance(0.5f, 0f));
        }
    }

    /** Draws each label in the content width at its x, the anchor point at pos. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = entryPixels(true);
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = positions[i * 2];
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(i);
            // Every label is clamped inside the content here, whereas the library's
            // avoid-first-last-clipping shifts only the first and last labels.
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float halfWidth = Utils.calcTextWidth(mAxisLabelPaint, label) / 2f;
                x = Math.max(content.left + halfWidth, Math.min(x, content.right - halfWidth));
            }
            drawLabel(c, label, x, pos, anchor, mXAxis.getLabelRotationAngle());
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        setupGridPaint();
        float[] positions = entryPixels(true);
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < positions.length; i += 2) {
            Path line = new Path();
            line.moveTo(positions[i], content.bottom);
            line.lineTo(positions[i], content.top);
            c.drawPath(line, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        setupAxisLinePaint();
        RectF content = mViewPortHandler.getContentRect();
        XAxisPosition position = mXAxis.getPosition();
        if (position == XAxisPosition.TOP || position == XAxisPosition.TOP_INSIDE || position == XAxisPosition.BOTH_SIDED) {
            c.drawLine(content.left, content.top, content.right, content.top, mAxisLinePaint);
        }
        if (position == XAxisPosition.BOTTOM || position == XAxisPosition.BOTTOM_INSIDE || position == XAxisPosition.BOTH_SIDED) {
            c.drawLine(content.left, content.bottom, content.right, content.bottom, mAxisLinePaint);
        }
    }

    /** Draws each limit line across the content at its x. */
    public void renderLimitLines(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        // Each limit line is drawn, disabled ones too, with no label or dash effect. The library
        // skips lines that are not enabled and draws their labels.
        for (LimitLine l : mXAxis.getLimitLines()) {
            float[] pt = new float[]{l.getLimit(), 0f};
            mTrans.pointValuesToPixel(pt);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            c.drawLine(pt[0], content.top, pt[0], content.bottom, mLimitLinePaint);
        }
    }
}
