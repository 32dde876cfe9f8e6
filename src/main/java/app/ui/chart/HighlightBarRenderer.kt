package app.ui.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import app.observers.NavigationHelper
import com.emc.cloudiq.R
import i.c.a.a.g.c
import i.c.a.a.j.b
import i.c.a.a.k.j_2

/**
 * A highlighted bar is drawn as a stroked outline with a drop shadow.
 */
class HighlightBarRenderer(
    chart: i.c.a.a.h.a.a, animator: i.c.a.a.a.a,
    viewPortHandler: j_2, context: Context) :
    b(chart, animator, viewPortHandler) {

    init {
        // Color and alpha are overwritten per data set when drawing, so the alpha of 255 set here
        // holds only until the first highlight.
        d.style = Paint.Style.STROKE
        d.strokeWidth = NavigationHelper.dpToPx(1)
        d.alpha = 255
        d.setShadowLayer(3f, 0f, 1f, ContextCompat.getColor(context, R.color.perf_bar_chart_average))
    }

    override fun d(canvas: Canvas, indices: Array<c>) {

        val barData = g.barData

        for (high in indices) {

            val set = barData.d(high.f)

            if (set == null || !set.W()) {
                continue
            }

            val e = set.s0(high.a_4, high.b)

            if (!i(e, set)) {
                continue
            }

            if (e.h != null) {

                val trans = g.c(set.I())
                d.color = set.B()
                d.alpha = set.g()
                // Reads e.i[1], so the entry needs at least two items there.
                l(e.g, e.e, e.i[1].a, barData.j / 2f,
                        trans)
                val bounds = h_3

                // the transformed positions
                val botX = bounds.centerX()
                val botY = bounds.top

                // The highlight keeps the center x and the top of the rect drawn for it.
                high.i_3 = botX
                high.j = botY

                canvas.drawRect(h_3, d)
            }
        }
    }
}
