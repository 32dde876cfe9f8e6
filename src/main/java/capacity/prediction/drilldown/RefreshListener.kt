package capacity.prediction.drilldown

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.emc.cloudiq.ui.overview.capacity.list.CapacityPredictionDrillDownFragment

class RefreshListener(private val fragment: CapacityPredictionDrillDownFragment) : SwipeRefreshLayout.OnRefreshListener {

    /**
     * A swipe runs the same reload as login; the String cast throws if objectType holds null.
     */
    override fun onRefresh() {
        // force update
        fragment.viewModel.loadCapacityPredictions(
            fragment.objectType as String,
            fragment.category,
        )
    }
}
