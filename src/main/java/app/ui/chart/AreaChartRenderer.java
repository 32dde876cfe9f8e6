package app.ui.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import i.c.a.a.k.j_2;

public class AreaChartRenderer extends i.c.a.a.j.g_2 {

    public AreaChartRenderer(i.c.a.a.h.a.d chart, i.c.a.a.a.a animator, j_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * The axes are drawn after super.c, so they end up on top of what super drew.
     */
    @Override
    public void c(Canvas c) {
        super.c(c);
        ((i.c.a.a.c.d) h).getRendererLeftYAxis().j(c);
        ((i.c.a.a.c.d) h).getRendererXAxis().i(c);
    }

    @Override
    public void o(Canvas c, i.c.a.a.h.b.e dataSet, i.c.a.a.k.g_2 trans, i.c.a.a.j.c.a bounds) {

        // A single Path is reused and reset on every pass.
        Path filled = p;
        float phaseY = 1.0F;

        int from = bounds.a_4;
        int to = bounds.c + from;
        int count;

        // one filled band between each pair of neighbouring entries
        for (int i = from; ; i++) {
            count = Math.min(i + 1, to);
            // The loop ends once i passes `to`, because count is then capped below i.
            if (i <= count)
                filled.reset();
            else
                break;

            // create a new path
            i.c.a.a.e.j_2 entry = dataSet.d0(i);
            // Every entry's f must hold a Float, or this cast throws.
            Float high = (Float) entry.f;
            filled.moveTo(entry.b(), high * phaseY);

            for (int x = i; x <= count; x++) {
                entry = dataSet.d0(x);
                float valueHigh = entry.a() * phaseY;
                filled.lineTo(entry.b(), valueHigh);
            }

            // close up
            for (int z = count; z > i; z--) {
                entry = dataSet.d0(z);
                float valueLow = (Float) entry.f * phaseY;
                filled.lineTo(entry.b(), valueLow);
            }

            filled.close();

            trans.d(filled);

            // draw the filled area
            Drawable drawable = dataSet.G();
            // A drawable from the data set takes precedence over the plain fill arguments.
            if (drawable != null) {
                m(c, filled, drawable);
            } else
                l(c, filled, dataSet.q(), dataSet.H());
        }
    }
}
