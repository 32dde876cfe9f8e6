/*
 * Diffs two lists of capacity prediction summary entries for DiffUtil, matching rows by objectType
 * and comparing their content collections without regard to order; null lists count as empty.
 */
package capacity.prediction.summary

import androidx.recyclerview.widget.DiffUtil
import com.emc.cloudiq.models.overview.CapacityPredictionSummaryEntry

class SummaryDiffCallback(
    private val oldList: List<CapacityPredictionSummaryEntry>?,
    private val newList: List<CapacityPredictionSummaryEntry>?,
) :
    DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val objectType = oldList?.get(oldItemPosition)?.objectType
        val newObjectType = newList?.get(newItemPosition)?.objectType

        // A null objectType on either side never matches, so that row is treated as replaced.
        return objectType != null && newObjectType != null && objectType == newObjectType
    }

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldObjects = oldList?.get(oldItemPosition)?.content
        val newObjects = newList?.get(newItemPosition)?.content

        // Mutual containsAll ignores order and multiplicity: [a, a, b] and [a, b, b] compare
        // equal, and a null content on either side always counts as changed.
        return oldObjects != null && newObjects != null && oldObjects.containsAll(newObjects)
            && newObjects.containsAll(oldObjects)
    }
}
