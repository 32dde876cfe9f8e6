/*
 * DiffUtil callback over two nullable lists of performance entries, where a null list counts as
 * empty. Two positions are the same item when their systemSummary values are equal, and unchanged
 * when their systemPerfCharts are equal, so only chart changes cause a rebind.
 */
package app.systems.performance.adapter

import androidx.recyclerview.widget.DiffUtil
import com.emc.cloudiq.models.overview.PerformanceImpactEntry

class PerformanceDiffCallback(val old: List<PerformanceImpactEntry>?, val new: List<PerformanceImpactEntry>?) : DiffUtil.Callback(){

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldEntry = old?.get(oldItemPosition)?.systemSummary
        val newEntry = new?.get(newItemPosition)?.systemSummary
        return oldEntry == newEntry
    }

    override fun getOldListSize(): Int {

        return old?.size?:0
    }

    override fun getNewListSize(): Int {

        return new?.size?:0
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldEntry = old?.get(oldItemPosition)?.systemPerfCharts
        val newEntry = new?.get(newItemPosition)?.systemPerfCharts
        return oldEntry == newEntry
    }
}
