package app.alerts

import android.widget.TextView
import androidx.lifecycle.Observer
import com.emc.cloudiq.R
import com.emc.cloudiq.ui.alerts.AlertsFragment

class AlertCountObserver: Observer<Int> {
    val fragment: AlertsFragment

    constructor(fragment: AlertsFragment) {
        this.fragment = fragment
    }

    override fun onChanged(t: Int?) {
        var count: Int
        // A null count is shown as zero.
        if (t != null) {
            count = t
        } else {
            count = 0
        }
        fragment.alertCount = count
        val alertCountTv: TextView =
            fragment.requireView().findViewById(R.id.alerts_alert_count_tv)
        alertCountTv.setText(fragment.getResources().getQuantityString(R.plurals.alerts_alert_count, count, count))
        // A LOADED posted right after LOADING takes LOADING's place and arrives before this count,
        // so the list state is decided again with the count now known.
        fragment.alertListViewModel.networkState.value?.let { AlertsNetworkStateObserver<Any>(fragment).onChanged(it) }
    }
}
