package app.ui.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Differs from the default renderer in that the labels for the first and last values are
 * readjusted to bind them to the left and right edges of the chart.
 */

public class AxisLabelRenderer extends XAxisRenderer {

    public AxisLabelRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabels(Canvas c, float posY, MPPointF alignMode) {
        // Two floats per label; only the even slots are filled, and slot i maps to label i / 2.
        int labelCount = mXAxis.mEntryCount * 2;
        float[] positions = new float[labelCount];
        for (int i = 0; i < labelCount; i += 2)
            positions[i] = mXAxis.mEntries[i / 2];

        // The array is read back after this call, so the label positions come from the transformer,
        // not from mEntries directly.
        mTrans.pointValuesToPixel(positions);

        ViewPortHandler vph = mViewPortHandler;

        for (int i = 0; i < labelCount; i += 2) {

            float positionX = positions[i];
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
            float labelWidth = Utils.calcTextWidth(mAxisLabelPaint, label);

            // The first label's centre moves half its width in from the content left. With a width of 40
            // and a left of 10, the centre is 30, so the left edge sits at 10. The last label is
            // pinned the same way to the right side.
            if (i == 0)
                positionX = labelWidth / 2 + vph.getContentRect().left;
            else if (i / 2 == mXAxis.mEntryCount - 1)   // i.e. i == labelCount - 2
                positionX = vph.getChartWidth() - vph.offsetRight() - labelWidth / 2;

            if (vph.isInBoundsX(positionX))
                drawLabel(c, label, positionX, posY, alignMode, 0.f);
        }
    }
}
