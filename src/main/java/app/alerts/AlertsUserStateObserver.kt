package app.alerts

import androidx.lifecycle.Observer
import com.emc.cloudiq.models.common.UserState
import com.emc.cloudiq.ui.alerts.AlertsFragment

class AlertsUserStateObserver<T>(private val fragment: AlertsFragment) : Observer<T> {
    /**
     * Each LOGGED_IN emission registers new observers bound to viewLifecycleOwner, which drops
     * them with the view; other states do nothing.
     */
    override fun onChanged(it: T) {
        // Start listening for alert changes on user login
        if (it == UserState.LOGGED_IN) {
            /**
             * Subscribe to pagedList changes
             */
            fragment.alertListViewModel.pagedList.observe(fragment.viewLifecycleOwner, AlertListObserver(fragment))
            /**
             * Subscribe to total changes
             */
            fragment.alertListViewModel.totalAlerts.observe(fragment.viewLifecycleOwner, AlertCountObserver(fragment))
            /**
             * Subscribe to network state changes
             */
            fragment.alertListViewModel.networkState.observe(fragment.viewLifecycleOwner, AlertsNetworkStateObserver(fragment))
            /**
             * Start loading alerts
             */
            fragment.applyFilters()
        }
    }
}
