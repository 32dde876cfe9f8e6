/*
 * Draws each line data set's fill as a band between two lines: an upper line at each entry's y and
 * a lower line at the Float held in each entry's data. One closed path is built per pair of
 * neighbouring entries inside the visible bounds. drawExtras adds the left y-axis grid lines and
 * the x-axis line over the chart.
 */
package app.ui.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class AreaChartRenderer extends LineChartRenderer {

    public AreaChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * The axes are drawn after super.drawExtras, so they end up on top of what super drew.
     */
    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        ((LineChart) mChart).getRendererLeftYAxis().renderGridLines(c);
        ((LineChart) mChart).getRendererXAxis().renderAxisLine(c);
    }

    @Override
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {

        Path filled = mGenerateFilledPathBuffer;
        // phaseY is fixed at 1, so the animator's y phase never scales the fill.
        float phaseY = 1.0F;

        int from = bounds.min;
        // to is the last visible index. With min 0 and range 2, to is 2: i=0 fills entries 0–1,
        // i=1 fills entries 1–2, i=2 builds a path of entry 2 alone, and i=3 exceeds count and
        // ends the loop.
        int to = bounds.range + from;
        int count;

        // one filled band between each pair of neighbouring entries
        for (int i = from; ; i++) {
            count = Math.min(i + 1, to);
            // The shared path buffer is reset on each pass, so every band is drawn on its own.
            if (i <= count)
                filled.reset();
            else
                break;

            // create a new path
            Entry entry = dataSet.getEntryForIndex(i);
            // Every entry's data must hold a Float, or this cast throws.
            Float high = (Float) entry.getData();
            // The path starts at entry i's lower value. It runs along the upper values to count,
            // returns along the lower values down to i+1, and close() joins it back to the start.
            filled.moveTo(entry.getX(), high * phaseY);

            for (int x = i; x <= count; x++) {
                entry = dataSet.getEntryForIndex(x);
                float valueHigh = entry.getY() * phaseY;
                filled.lineTo(entry.getX(), valueHigh);
            }

            // close up
            for (int z = count; z > i; z--) {
                entry = dataSet.getEntryForIndex(z);
                float valueLow = (Float) entry.getData() * phaseY;
                filled.lineTo(entry.getX(), valueLow);
            }

            filled.close();

            // The path is converted from chart values to pixels in place before it is drawn.
            trans.pathValueToPixel(filled);

            // draw the filled area
            Drawable drawable = dataSet.getFillDrawable();
            // A fill drawable, when set, takes precedence over the fill colour and alpha.
            if (drawable != null) {
                drawFilledPath(c, filled, drawable);
            } else
                drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }
}
