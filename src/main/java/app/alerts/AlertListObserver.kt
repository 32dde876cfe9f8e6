/*
 * Hands each paged list the observed LiveData emits to the fragment's alertsAdapter, whose
 * submitList diffs it and marks a scroll to top.
 */
package app.alerts

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.emc.cloudiq.models.alerts.Alert
import com.emc.cloudiq.ui.alerts.AlertsFragment

class AlertListObserver: Observer<PagedList<Alert>> {
    val fragment: AlertsFragment

    constructor(fragment: AlertsFragment) {
        this.fragment = fragment
    }

    override fun onChanged(pagedList: PagedList<Alert>) {
        fragment.alertsAdapter.submitList(pagedList)
    }
}
