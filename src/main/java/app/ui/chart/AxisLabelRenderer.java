package app.ui.chart;

import android.graphics.Canvas;

import i.c.a.a.d.h_2;
import i.c.a.a.j.m_2;
import i.c.a.a.k.i_2;
import i.c.a.a.k.j_2;

/**
 * Differs from the default renderer in that the labels for the first and last values are
 * readjusted to bind them to the left and right edges of the chart.
 */

public class AxisLabelRenderer extends m_2 {

    public AxisLabelRenderer(j_2 viewPortHandler, h_2 xAxis, i.c.a.a.k.g_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void f(Canvas c, float posY, i.c.a.a.k.e alignMode) {
        // Two floats per label; only the even slots are filled, and slot i maps to label i / 2.
        int labelCount = h.m * 2;
        float[] positions = new float[labelCount];
        for (int i = 0; i < labelCount; i += 2)
            positions[i] = h.k[i / 2];

        // The array is read back after this call, so the label positions come from c_3.f, not from
        // h.k directly.
        c_3.f(positions);

        j_2 vph = a_4;

        for (int i = 0; i < labelCount; i += 2) {

            float positionX = positions[i];
            String label = h.e().a(h.k[i / 2], h);
            float labelWidth = i_2.c(e_3, label);

            // The first label's centre moves half its width in from vph.b.left. With a width of 40
            // and a left of 10, the centre is 30, so the left edge sits at 10. The last label is
            // pinned the same way to the right side.
            if (i == 0)
                positionX = labelWidth / 2 + vph.b.left;
            else if (i / 2 == h.m - 1)   // i.e. i == labelCount - 2
                positionX = vph.c - vph.l() - labelWidth / 2;

            if (vph.h(positionX))
                e(c, label, positionX, posY, alignMode, 0.f);
        }
    }
}
