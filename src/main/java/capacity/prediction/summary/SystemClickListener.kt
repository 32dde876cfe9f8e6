/*
 * Passes the captured entry's systemId and "CAPACITY" to openSystemDetails; the view's context
 * must be a SingleActivity or the cast throws.
 */
package capacity.prediction.summary

import android.view.View
import com.emc.cloudiq.SingleActivity
import com.emc.cloudiq.models.overview.CapacityPredictionEntry

class SystemClickListener(private val entry: CapacityPredictionEntry) : View.OnClickListener {
    override fun onClick(view: View) {
        (view.context as SingleActivity).navigator.openSystemDetails(entry.systemId, "CAPACITY")
    }
}
