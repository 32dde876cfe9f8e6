/*
 * Reflects the alert list's network state on the alerts screen. Every state goes to the fragment's
 * adapter first. Then the state and the fragment's alertCount decide between showing the
 * empty-list message, showing the refresh spinner, or stopping the spinner and hiding the message.
 * alertCount is read at the moment the state arrives. The fragment's view must exist when a state
 * arrives, since requireView throws otherwise.
 */
package app.alerts

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.emc.cloudiq.R
import com.emc.cloudiq.models.common.NetworkState
import com.emc.cloudiq.ui.alerts.AlertsFragment

class AlertsNetworkStateObserver<T>(private val fragment: AlertsFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // A null or non-NetworkState value throws here, so this observer only suits a NetworkState
        // stream.
        val state = it as NetworkState
        // The adapter gets every state, including ones that change no views below.
        fragment.alertsAdapter.setNetworkState(state)
        when {
            // Only LOADED with alertCount zero shows the empty-list message; LOADED with any
            // other alertCount falls to else.
            state == NetworkState.LOADED && fragment.alertCount == 0 -> {
                fragment.requireView().findViewById<RecyclerView>(R.id.alerts_rv).visibility = View.GONE
                fragment.requireView().findViewById<Group>(R.id.alerts_empty_group).visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.alerts_empty_tv).text = fragment.getString(R.string.alerts_no_alerts_found)
                fragment.requireView().findViewById<Group>(R.id.alerts_empty_group).requestFocus()
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.alerts_refresh_layout).isRefreshing = false
            }
            // LOADING shows the refresh spinner whatever alertCount is, since both LOADING
            // branches do the same.
            state == NetworkState.LOADING && fragment.alertCount == 0 -> {
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.alerts_refresh_layout).isRefreshing = true
            }
            state == NetworkState.LOADING && fragment.alertCount != 0 -> {
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.alerts_refresh_layout).isRefreshing = true
            }
            else -> {
                // This branch covers LOADED with a nonzero count and every state other than LOADED
                // or LOADING; it leaves alerts_rv visibility as it was.
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.alerts_refresh_layout).isRefreshing = false
                fragment.requireView().findViewById<Group>(R.id.alerts_empty_group).visibility = View.GONE
            }
        }
    }
}
