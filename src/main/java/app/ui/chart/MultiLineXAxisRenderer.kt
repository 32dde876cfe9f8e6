/*
 * Draws x axis labels that may span two lines and adds short ticks along the axis edge.
 * renderAxisLabels picks label anchors and the edge from the axis position, then calls the
 * library's drawLabels, which calls the overridden drawLabel for each label, and
 * drawVerticalGridLines for the ticks. Both read the entries and bounds held in mXAxis.
 */
package app.ui.chart

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import java.util.regex.Pattern

class MultiLineXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    /**
     * Labels with a newline are split and only the first two lines are drawn, offset diagonally:
     * with textSize 30 at x = 100, y = 50, the first goes to (85, 50) and the second to (115, 80).
     */
    override fun drawLabel(canvas: Canvas?, formattedLabel: String, x: Float, y: Float, anchor: MPPointF?, angle: Float) {
        if (formattedLabel.contains("\n")) {
            val pattern = Pattern.compile("\n")
            val matcher = pattern.matcher(formattedLabel)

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

            Utils.drawXAxisValue(canvas, lines[0], x - mAxisLabelPaint.textSize / 2, y, mAxisLabelPaint, anchor, angle)

            Utils.drawXAxisValue(canvas, lines[1], x + mAxisLabelPaint.textSize / 2, y + mAxisLabelPaint.textSize, mAxisLabelPaint, anchor, angle)
        } else {
            Utils.drawXAxisValue(canvas, formattedLabel, x, y, mAxisLabelPaint, anchor, angle)
        }
    }

    override fun renderAxisLabels(canvas: Canvas) {

        if (!mXAxis.isEnabled || !mXAxis.isDrawLabelsEnabled) {
            return
        }

        val offset = mXAxis.yOffset

        // Clearing the typeface makes labels use the paint's default typeface whatever the axis is
        // set to.
        mAxisLabelPaint.typeface = null
        mAxisLabelPaint.textSize = mXAxis.textSize
        mAxisLabelPaint.color = mXAxis.textColor

        // Every branch falls through to the recycleInstance call at the end with pointF; an early return
        // would skip it.
        val pointF = MPPointF.getInstance(0f, 0f)

        // axis position ordinal: 0 above, 1 below, 3 inside top, 4 inside bottom, anything else on both sides
        when (mXAxis.position?.ordinal) {
            // Anchor y 1.0 puts the label's bottom at the given y, so these labels sit above the
            // content's top edge; 0.0 hangs labels below the y instead.
            0 -> {
                pointF.x = 0.5f
                pointF.y = 1.0f
                drawLabels(canvas, mViewPortHandler.contentRect.top - offset,
                        pointF)
                // These ticks start at the content's top edge and extend 8 dp downward into the
                // content.
                drawVerticalGridLines(canvas, mViewPortHandler.contentRect.top, Utils.convertDpToPixel(8f))
            }

            3 -> {
                pointF.x = 0.5f
                pointF.y = 1.0f
                drawLabels(canvas, mViewPortHandler.contentRect.top + offset + mXAxis.mLabelRotatedHeight,
                        pointF)
                drawVerticalGridLines(canvas, mViewPortHandler.contentRect.top, Utils.convertDpToPixel(8f))
            }

            1 -> {
                pointF.x = 0.5f
                pointF.y = 0.0f
                drawLabels(canvas, mViewPortHandler.contentRect.bottom + offset,
                        pointF)
                // Here ticks start at the bottom edge and extend 8 dp below the content, on the
                // side where the labels are drawn.
                drawVerticalGridLines(canvas, mViewPortHandler.contentRect.bottom, Utils.convertDpToPixel(8f))
            }

            4 -> {
                pointF.x = 0.5f
                pointF.y = 0.0f
                drawLabels(canvas, mViewPortHandler.contentRect.bottom - offset - mXAxis.mLabelRotatedHeight,
                        pointF)
                drawVerticalGridLines(canvas, mViewPortHandler.contentRect.bottom, Utils.convertDpToPixel(8f))
            }

            else -> {

                // Labels and ticks are drawn once at the top edge and once at the bottom with the
                // same pointF, which is reset before each use.
                pointF.x = 0.5f
                pointF.y = 1.0f
                drawLabels(canvas, mViewPortHandler.contentRect.top - offset,
                        pointF)
                drawVerticalGridLines(canvas, mViewPortHandler.contentRect.top, Utils.convertDpToPixel(8f))

                pointF.x = 0.5f
                pointF.y = 0.0f
                drawLabels(canvas, mViewPortHandler.contentRect.bottom + offset,
                        pointF)
                drawVerticalGridLines(canvas, mViewPortHandler.contentRect.bottom, Utils.convertDpToPixel(8f))
            }
        }

        MPPointF.recycleInstance(pointF)
    }

    // Draws short ticks between the labels; the first and the last tick stay on the axis bounds
    fun drawVerticalGridLines(canvas: Canvas, start: Float, size: Float) {
        // Only even slots are filled. With mEntryCount = 3 the array is [min,0,k[1],0,k[2],0,max,0],
        // so k[0] is never read.
        val positions = FloatArray(mXAxis.mEntryCount * 2 + 2)

        // Only x values are written; odd slots stay 0 as the y half of each pair that
        // pointValuesToPixel converts.
        var position = 0
        while (position < positions.size) {
            // lastIndex - 1 is slot 2 * mEntryCount, so the array holds mEntryCount + 1 x values:
            // the minimum, entries 1 up to mEntryCount - 1, then the maximum.
            positions[position] = when (position) {
                0 -> mXAxis.mAxisMinimum
                (positions.lastIndex - 1) -> mXAxis.mAxisMaximum
                else -> mXAxis.mEntries[position / 2]
            }

            position += 2
        }

        // The values below are whatever the transformer leaves in positions.
        mTrans.pointValuesToPixel(positions)

        // mEntryCount must be at least 2 so that index 4 exists. If slots 2 and 4 hold 40 and 80, each
        // inner tick moves left by 20.
        val total = positions[4] - positions[2]
        val last = total / 2

        position = 0
        while (position < positions.size) {
            val newPosition = if (position == 0 || position == positions.lastIndex - 1) {
                positions[position]
            } else {
                positions[position] - last
            }

            // Each tick runs from start to start + size in pixels and uses the axis line paint so
            // it matches the axis line.
            canvas.drawLine(newPosition, start, newPosition, start + size, mAxisLinePaint)

            position += 2
        }
    }
}
