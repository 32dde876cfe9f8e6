// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/** Maps data values (x, y) to pixels inside the content rectangle, y growing upwards. */
public class Transformer {
    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** swapXY puts x on the vertical axis and y on the horizontal one (horizontal bar charts). */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin, boolean swapXY) {
        RectF content = mViewPortHandler.getContentRect();
        mMatrixValueToPx.reset();
        if (swapXY) {
            mMatrixValueToPx.setValues(new float[]{0f, 1f, 0f, 1f, 0f, 0f, 0f, 0f, 1f});
            mMatrixValueToPx.postTranslate(-yChartMin, -xChartMin);
            mMatrixValueToPx.postScale(content.width() / deltaY, -content.height() / deltaX);
        } else {
            mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
            mMatrixValueToPx.postScale(content.width() / deltaX, -content.height() / deltaY);
        }
        mMatrixValueToPx.postTranslate(content.left, content.bottom);
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrixValueToPx);
    }

    public void rectValueToPixel(RectF r) {
        mMatrixValueToPx.mapRect(r);
    }

    public void pixelsToValue(float[] pixels) {
        Matrix inverse = new Matrix();
        mMatrixValueToPx.invert(inverse);
        inverse.mapPoints(pixels);
    }
}
