/*
 * Draws highlighted bars as outlined rectangles with a shadow instead of the base renderer's
 * filled highlight. The init block fixes style, stroke width and shadow once, and drawHighlighted
 * changes only color and alpha per data set, so the 255 alpha set here is replaced before drawing.
 */
package app.ui.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import app.observers.NavigationHelper
import com.emc.cloudiq.R
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class HighlightBarRenderer(
    chart: BarDataProvider, animator: ChartAnimator,
    viewPortHandler: ViewPortHandler, context: Context) :
    BarChartRenderer(chart, animator, viewPortHandler) {

    init {
        mHighlightPaint.style = Paint.Style.STROKE
        mHighlightPaint.strokeWidth = NavigationHelper.dpToPx(1)
        mHighlightPaint.alpha = 255
        mHighlightPaint.setShadowLayer(3f, 0f, 1f, ContextCompat.getColor(context, R.color.perf_bar_chart_average))
    }

    override fun drawHighlighted(canvas: Canvas, indices: Array<Highlight>) {

        val barData = mChart.barData

        for (high in indices) {

            val set = barData.getDataSetByIndex(high.dataSetIndex)

            if (set == null || !set.isHighlightEnabled) {
                continue
            }

            val e = set.getEntryForXValue(high.x, high.y)

            if (!isInBoundsX(e, set)) {
                continue
            }

            // Only entries with yVals are outlined; other entries get no highlight at all.
            if (e.yVals != null) {

                val trans = mChart.getTransformer(set.axisDependency)
                mHighlightPaint.color = set.highLightColor
                mHighlightPaint.alpha = set.highLightAlpha
                // Reads e.ranges[1], so the entry needs at least two items there.
                prepareBarHighlight(e.x, e.y, e.ranges[1].from, barData.barWidth / 2f,
                        trans)
                // prepareBarHighlight leaves mBarRect in pixels, spanning half the bar width
                // either side of x, from the entry's y to the start of its second range.
                val bounds = mBarRect

                // the transformed positions
                val botX = bounds.centerX()
                val botY = bounds.top

                // Records the outline's top center as the point where the chart places this
                // highlight's marker.
                high.setDraw(botX, botY)

                canvas.drawRect(mBarRect, mHighlightPaint)
            }
        }
    }
}
