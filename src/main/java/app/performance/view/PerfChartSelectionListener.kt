/*
 * Turns a tap on a PerformanceBarChart bar into tooltip text. The bar's lower, average and upper
 * values, stored as its data by setRangeData, are sent with the bar's time to the chart's listener
 * as a candle chart.
 */
package app.performance.view

import app.ui.ValueUnit
import com.emc.cloudiq.models.systemsList.performance.PerformanceChartType
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Tap listener for updating the system's performance graph tooltip
 * based on a user's selection on the chart
 */
class PerfChartSelectionListener(
	val chart: PerformanceBarChart,
	val times: List<Long>,
	val formatter: ValueUnit
) : OnChartValueSelectedListener
{
	override fun onValueSelected(entry: Entry, h: Highlight?)
	{
		val barEntry = entry as BarEntry

		// Bars with a missing value carry no data, so tapping them leaves the tooltip unchanged.
		val data = barEntry.data as FloatArray?
		if (data != null)
		{
			val min = data[0]
			val avg = data[1]
			val max = data[2]
			val chartEntryTime = times[barEntry.x.toInt()]

			chart.perfChartListener?.setTooltipText(
				PerformanceChartType.candleChart,
				floatArrayOf(max, avg, min),
				formatter,
				chartEntryTime
			)
		}
	}

	override fun onNothingSelected()
	{
		// nothing
	}
}
