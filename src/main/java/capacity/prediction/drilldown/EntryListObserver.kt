/*
 * Forwards each emitted paged list to the fragment's adapter, which diffs it against the list it
 * already shows; while the adapter is null the emission is dropped.
 */
package capacity.prediction.drilldown

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.emc.cloudiq.models.overview.CapacityPredictionEntry
import com.emc.cloudiq.ui.overview.capacity.list.CapacityPredictionDrillDownFragment

class EntryListObserver(private val fragment: CapacityPredictionDrillDownFragment) :
    Observer<PagedList<CapacityPredictionEntry>> {

    override fun onChanged(pagedList: PagedList<CapacityPredictionEntry>?) {
        fragment.adapter?.submitList(pagedList)
    }
}
