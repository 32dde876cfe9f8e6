/*
 * Mirrors the observed network load status onto the fragment's capacity_refresh_layout spinner,
 * turning it on for a running load and off once the load ends either way.
 */
package capacity.prediction.drilldown

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.emc.cloudiq.R
import com.emc.cloudiq.models.common.NetworkStatus
import com.emc.cloudiq.ui.overview.capacity.list.CapacityPredictionDrillDownFragment

class NetworkStatusObserver(private val fragment: CapacityPredictionDrillDownFragment) : Observer<NetworkStatus?> {

    /**
     * LOADING starts the spinner; SUCCESS and ERROR stop it; null leaves it unchanged.
     */
    override fun onChanged(status: NetworkStatus?) {
        if (status == NetworkStatus.LOADING) {
            // The layout is looked up on each change rather than cached, so it always belongs to
            // the current view; requireView throws if the view is gone.
            val refreshLayout =
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.capacity_refresh_layout)
            refreshLayout.isRefreshing = true
        } else if (status == NetworkStatus.SUCCESS || status == NetworkStatus.ERROR) {
            val refreshLayout =
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.capacity_refresh_layout)
            refreshLayout.isRefreshing = false
        }
    }
}
