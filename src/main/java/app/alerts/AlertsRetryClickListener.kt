/*
 * Re-runs the fragment's applyFilters each time the view it is set on is clicked.
 */
package app.alerts

import android.view.View
import com.emc.cloudiq.ui.alerts.AlertsFragment

class AlertsRetryClickListener(private val fragment: AlertsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.applyFilters()
    }
}
