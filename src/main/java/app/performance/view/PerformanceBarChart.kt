package app.performance.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.emc.cloudiq.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.StackedValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/**
 * Bar chart showing the range between lower and upper values with an average indicator
 */
class PerformanceBarChart(context: Context?, attrs: AttributeSet?) :
	BarChart(context, attrs)
{
	var perfChartListener: SystemPerformanceView.PerfChartListener? = null
		private set

	var highlightMostRecent: Boolean = true

	var barWidth = 0.25f
	var averageIndicatorHeight = 0.05f

	fun setPerfChartListener(perfChartListener: SystemPerformanceView.PerfChartListener)
	{
		this.perfChartListener = perfChartListener
	}

	/**
	 * Each bar is a stack of four values (starting bottom up):
	 * the lower value (transparent), the offset from the lower value to the average indicator,
	 * the height of the average indicator and the offset from the average indicator to the upper value
	 *
	 * The entry's data holds the lower, average and upper value
	 */
	fun setRangeData(
		time: List<Long>,
		value: List<Float?>,
		upper: List<Float?>,
		lower: List<Float?>,
		chartLabel: String?
	)
	{
		// value, upper and lower must each have at least time.size items, or indexing throws.
		val xAxisSize = time.size
		var averageHeight = 0f

		// common height of the average indicator, taken from the widest range
		for (i in 0 until xAxisSize)
		{
			// Slots missing either bound are skipped; with no complete slot, averageHeight stays
			// 0.
			if (upper[i] != null && lower[i] != null)
			{
				// For example, upper 100, lower 20 and a factor of 0.05 give 4.
				val currentAverageHeight = (upper[i]!! - lower[i]!!) * averageIndicatorHeight
				if (currentAverageHeight > averageHeight)
				{
					averageHeight = currentAverageHeight
				}
			}
		}

		var displayIndex = -1f
		val modifiedChartEntries = ArrayList<BarEntry>()
		for (i in 0 until xAxisSize)
		{
			// create a stacked entry if we have all values
			val minValue: Float? = lower[i]
			val maxValue: Float? = upper[i]
			val avgValue: Float? = value[i]
			if (minValue != null && maxValue != null && avgValue != null)
			{
				val avgBarHeight: Float
				val minOffset: Float
				val maxOffset: Float

				// A narrower range gets its own scaled indicator; for example, a range of 10 gives
				// 0.5.
				if (averageHeight > maxValue - minValue)
				{
					// range is smaller than the common indicator height,
					// so the indicator is scaled to this range
					avgBarHeight = (maxValue - minValue) * averageIndicatorHeight
					// Half the indicator is taken from each side to centre it on the average. For
					// min 20, avg 60, max 100 and indicator 4, the stack is 20, 38, 4, 38 and tops
					// out at 100.
					minOffset = (avgValue - minValue) - (avgBarHeight / 2)
					maxOffset = (maxValue - avgValue) - (avgBarHeight / 2)
				}
				else
				{
					// use the common indicator height
					avgBarHeight = averageHeight
					minOffset = (avgValue - minValue) - (averageHeight / 2)
					maxOffset = (maxValue - avgValue) - (averageHeight / 2)
				}

				// [minValue, minOffset, avgBarHeight, maxOffset] stack values
				modifiedChartEntries.add(BarEntry (
					++displayIndex,
					(floatArrayOf(
						minValue,
						if (minOffset < 0) 0f else minOffset,
						avgBarHeight,
						if (maxOffset < 0) 0f else maxOffset
					))
				).also { entry ->
					entry.data = (floatArrayOf(
						minValue, avgValue, maxValue)
					)
				})
			}
			else
			{
				modifiedChartEntries.apply {
					// Missing values still advance displayIndex, which keeps x equal to the time
					// index.
					val blankEntry = BarEntry(++displayIndex, null)
					add(blankEntry); add(blankEntry); add(blankEntry); add(blankEntry)
				}
			}
		}

		// x index of the most recent bar having values
		var mostRecentDisplayXIndex = 0f
		// The last entry with yVals set wins; the index stays 0 if none has it.
		for (entry in modifiedChartEntries)
		{
			if (entry.yVals != null)
			{
				mostRecentDisplayXIndex = entry.x
			}
		}

		val barSet = BarDataSet(modifiedChartEntries, chartLabel)
		// Colours follow the stack order. A colour int of 0 is fully transparent, which hides the
		// bottom segment.
		val colors: IntArray = intArrayOf(
			0,
			ContextCompat.getColor(context, R.color.perf_bar_chart_range),
			ContextCompat.getColor(context, R.color.perf_bar_chart_average),
			ContextCompat.getColor(context, R.color.perf_bar_chart_range)
		)

		// overriding default stack colors
		barSet.colors = colors.toMutableList()
		barSet.isHighlightEnabled = true
		barSet.highLightColor = ContextCompat.getColor(context, R.color.perf_bar_chart_average)
		barSet.highLightAlpha = 255

		val formatter = StackedValueFormatter(false, "", 1)
		data = BarData(arrayListOf<IBarDataSet>(barSet)).apply {
			barWidth = this@PerformanceBarChart.barWidth
			setDrawValues(false)
			for (bar in dataSets)
			{
				// apply ui formatting
				bar.setValueFormatter(formatter)
			}
		}

		super.setFitBars(true)
		if (highlightMostRecent)
		{
			// select most recent value if there are entries
			// else clear the selection
			if (data.entryCount > 0)
			{
				highlightValue(
					Highlight(mostRecentDisplayXIndex, Float.NaN, 0),
					true
				)
			}
			else
			{
				highlightValue(null, true)
			}
		}
	}
}
