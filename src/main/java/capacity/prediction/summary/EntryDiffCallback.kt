/*
 * Tells DiffUtil how two plain lists of capacity prediction entries differ, treating a null list
 * as empty.
 */
package capacity.prediction.summary

import androidx.recyclerview.widget.DiffUtil
import com.emc.cloudiq.models.overview.CapacityPredictionEntry

class EntryDiffCallback(private val oldList: List<CapacityPredictionEntry>?, private val newList: List<CapacityPredictionEntry>?) :
    DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val objectName = oldList?.get(oldItemPosition)?.capacityPrediction?.objectName
        val newObjectName = newList?.get(newItemPosition)?.capacityPrediction?.objectName

        // A null objectName on either side never matches, so such an entry is always reported as
        // removed and re-inserted rather than kept.
        return objectName != null && newObjectName != null && objectName == newObjectName
    }

    override fun getOldListSize(): Int {
        // Example: an old list of null and a new list of 3 give sizes 0 and 3, so all three rows
        // are inserts.
        return oldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldProps = oldList?.get(oldItemPosition)?.capacityPrediction
        val newProps = newList?.get(newItemPosition)?.capacityPrediction

        // Only capacityPrediction is compared with ==, so a change confined to systemSummary does
        // not trigger a rebind.
        return oldProps == newProps
    }
}
