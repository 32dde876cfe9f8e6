package app.performance.view

import app.ui.ValueUnit
import com.emc.cloudiq.models.systemsList.performance.PerformanceChartType
import i.c.a.a.e.c
import i.c.a.a.e.j_2
import i.c.a.a.i.d

/**
 * Tap listener for updating the system's performance graph tooltip
 * based on a user's selection on the chart
 */
class PerfChartSelectionListener(
	val chart: PerformanceBarChart,
	val times: List<Long>,
	val formatter: ValueUnit
) : d
{
	override fun a(entry: j_2, h: i.c.a.a.g.c?)
	{
		val barEntry = entry as c

		// An entry without a data array leaves the tooltip as it was.
		val data = barEntry.f as FloatArray?
		if (data != null)
		{
			val min = data[0]
			val avg = data[1]
			val max = data[2]
			// Using this as an index into times relies on setRangeData numbering bars 0, 1, 2…
			// with one per time slot.
			val chartEntryTime = times[barEntry.g.toInt()]

			chart.perfChartListener?.setTooltipText(
				PerformanceChartType.candleChart,
				floatArrayOf(max, avg, min),
				formatter,
				chartEntryTime
			)
		}
	}

	override fun b()
	{
		// nothing
	}
}
