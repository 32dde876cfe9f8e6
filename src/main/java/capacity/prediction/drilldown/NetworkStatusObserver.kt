package capacity.prediction.drilldown

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.emc.cloudiq.R
import com.emc.cloudiq.models.common.NetworkStatus
import com.emc.cloudiq.ui.overview.capacity.list.CapacityPredictionDrillDownFragment

class NetworkStatusObserver(private val fragment: CapacityPredictionDrillDownFragment) : Observer<NetworkStatus?> {

    /**
     * Only LOADING and SUCCESS move the spinner; any other status, or null, leaves it unchanged.
     */
    override fun onChanged(status: NetworkStatus?) {
        if (status == NetworkStatus.LOADING) {
            val refreshLayout =
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.capacity_refresh_layout)
            refreshLayout.isRefreshing = true
        } else if (status == NetworkStatus.SUCCESS) {
            val refreshLayout =
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.capacity_refresh_layout)
            refreshLayout.isRefreshing = false
        }
    }
}
