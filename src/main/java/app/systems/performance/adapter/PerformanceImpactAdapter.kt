/*
 * Plain RecyclerView adapter that draws one row per PerformanceImpactEntry: title and description
 * text, a latency chart from the entry's first chart, and a click listener that opens the system
 * details. entries is null until assigned, which gives zero rows. Assigning it has no custom
 * setter and does not notify the adapter.
 */
package app.systems.performance.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.models.overview.PerformanceImpactEntry
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceChart
import com.github.mikephil.charting.components.XAxis

class PerformanceImpactAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    var entries : List<PerformanceImpactEntry>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return PerformanceImpactViewHolder(parent)
    }

    override fun getItemCount(): Int {

        return entries?.size ?: 0
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {

        val holder = p0 as PerformanceImpactViewHolder
        // Binding only happens for positions below getItemCount, which returns 0 while entries is
        // null, so the assertion holds during normal binding.
        val entry = entries!![p1]
        holder.nameView.text = entry.systemSummary.title
        holder.descriptionView.text = entry.systemSummary.description

        // Only the first content item is charted. It must be a SystemPerformanceChart with a
        // non-empty time list, whose first and last values bound the range; for 24 points that
        // means indices 0 and 23.
        val performanceChart = entry.systemPerfCharts.content[0] as SystemPerformanceChart

        val startTime = performanceChart.time!![0]
        val endTime = performanceChart.time!![performanceChart.time!!.lastIndex]


        val impacts = performanceChart.impacts
        if (impacts != null && impacts.isNotEmpty()) {
        // Setup, label, offsets and axis position are reapplied on every bind because the holder
        // may be recycled from another entry.
        holder.chartView.setupChart(performanceChart, startTime, endTime)
        holder.chartView.setLabel(holder.parent.resources.getString(R.string.perf_impact_chart_latency_chart_label))
        holder.chartView.setObjectNameVisible(false)
        holder.chartView.setExtraOffsetsEnabled(true)
        holder.chartView.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        holder.chartView.chart.showChart(performanceChart)

        } else {
            // A recycled row drops the chart of the entry it showed before.
            holder.chartView.chart.clear()
        }


        holder.itemView.setOnClickListener(PerformanceClickListener(entry))
    }
}
