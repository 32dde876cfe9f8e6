package app.ui.chart

import android.graphics.Canvas
import i.c.a.a.d.h_2
import i.c.a.a.j.m_2
import i.c.a.a.k.e
import i.c.a.a.k.g_2
import i.c.a.a.k.i_2
import i.c.a.a.k.j_2
import java.util.regex.Pattern

/**
 * Draws x-axis labels that contain a newline as two offset lines, and draws short ticks that sit
 * between the labels.
 */
class MultiLineXAxisRenderer(viewPortHandler: j_2, xAxis: h_2, trans: g_2) : m_2(viewPortHandler, xAxis, trans) {

    override fun e(canvas: Canvas?, formattedLabel: String, x: Float, y: Float, anchor: e?, angle: Float) {
        if (formattedLabel.contains("\n")) {
            val pattern = Pattern.compile("\n")
            val matcher = pattern.matcher(formattedLabel)

            // find() always succeeds here because of the contains check. "a\nb" gives ["a","b"],
            // and "a\n" gives ["a",""].
            val lines = if (matcher.find()) {
                ArrayList<String>().apply {
                    var start = 0
                    do {
                        add(formattedLabel.subSequence(start, matcher.start()).toString())
                        start = matcher.end()
                    } while (matcher.find())
                    add(formattedLabel.subSequence(start, formattedLabel.length).toString())
                }
            } else {
                java.util.Collections.singletonList(formattedLabel.toString())
            }.toTypedArray()

            // Only the first two lines are drawn. With a text size of 10 at x=100, line one sits
            // at x=95 and line two at x=105, 10 lower.
            i_2.e(canvas, lines[0], x - e_3.textSize / 2, y, e_3, anchor, angle)

            i_2.e(canvas, lines[1], x + e_3.textSize / 2, y + e_3.textSize, e_3, anchor, angle)
        } else {
            i_2.e(canvas, formattedLabel, x, y, e_3, anchor, angle)
        }
    }

    override fun h(canvas: Canvas) {

        if (!h.a_4 || !h.t) {
            return
        }

        val offset = h.c_3

        e_3.typeface = null
        e_3.textSize = h.d_4
        e_3.color = h.e_3

        // Every branch falls through to the e.d.c call at the end with pointF; an early return
        // would skip it.
        val pointF = e.b(0f, 0f)

        // axis position ordinal: 0 above, 1 below, 3 inside top, 4 inside bottom, anything else on both sides
        when (h.H?.ordinal) {
            0 -> {
                pointF.b = 0.5f
                pointF.c = 1.0f
                f(canvas, a_4.b.top - offset,
                        pointF)
                drawVerticalGridLines(canvas, a_4.b.top, i_2.d(8f))
            }

            3 -> {
                pointF.b = 0.5f
                pointF.c = 1.0f
                f(canvas, a_4.b.top + offset + h.E,
                        pointF)
                drawVerticalGridLines(canvas, a_4.b.top, i_2.d(8f))
            }

            1 -> {
                pointF.b = 0.5f
                pointF.c = 0.0f
                f(canvas, a_4.b.bottom + offset,
                        pointF)
                drawVerticalGridLines(canvas, a_4.b.bottom, i_2.d(8f))
            }

            4 -> {
                pointF.b = 0.5f
                pointF.c = 0.0f
                f(canvas, a_4.b.bottom - offset - h.E,
                        pointF)
                drawVerticalGridLines(canvas, a_4.b.bottom, i_2.d(8f))
            }

            else -> {

                // Labels and ticks are drawn on both the top and the bottom.
                pointF.b = 0.5f
                pointF.c = 1.0f
                f(canvas, a_4.b.top - offset,
                        pointF)
                drawVerticalGridLines(canvas, a_4.b.top, i_2.d(8f))

                pointF.b = 0.5f
                pointF.c = 0.0f
                f(canvas, a_4.b.bottom + offset,
                        pointF)
                drawVerticalGridLines(canvas, a_4.b.bottom, i_2.d(8f))
            }
        }

        e.d.c(pointF)
    }

    // Draws short ticks between the labels; the first and the last tick stay on the axis bounds
    fun drawVerticalGridLines(canvas: Canvas, start: Float, size: Float) {
        // Only even slots are filled. With h.m = 3 the array is [B,0,k[1],0,k[2],0,A,0], so k[0]
        // is never read.
        val positions = FloatArray(h.m * 2 + 2)

        var position = 0
        while (position < positions.size) {
            positions[position] = when (position) {
                0 -> h.B
                (positions.lastIndex - 1) -> h.A
                else -> h.k[position / 2]
            }

            position += 2
        }

        // The values below are whatever c_3.f leaves in positions.
        c_3.f(positions)

        // h.m must be at least 2 so that index 4 exists. If slots 2 and 4 hold 40 and 80, each
        // inner tick moves left by 20.
        val total = positions[4] - positions[2]
        val last = total / 2

        position = 0
        while (position < positions.size) {
            // The first and last ticks keep their bound positions unshifted.
            val newPosition = if (position == 0 || position == positions.lastIndex - 1) {
                positions[position]
            } else {
                positions[position] - last
            }

            canvas.drawLine(newPosition, start, newPosition, start + size, f)

            position += 2
        }
    }
}
