/*
 * Handles a tap on a drill-down row by passing the entry's systemId and "CAPACITY" to the
 * SingleActivity navigator's openSystemDetails.
 */
package capacity.prediction.drilldown

import android.view.View
import com.emc.cloudiq.SingleActivity

class EntryClickListener(private val adapter: CapacityPredictionAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The entry is read at click time, not bind time; a null item, such as an unloaded
        // placeholder, skips navigation.
        val systemId = adapter.getItem(position)?.systemId

        if (systemId != null) {
            (view.context as SingleActivity).navigator.openSystemDetails(systemId, "CAPACITY")
        }
    }
}
