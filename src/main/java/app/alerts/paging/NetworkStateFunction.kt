/*
 * Maps a data source to its networkState stream, so observers can follow the state of whichever
 * source is current. A null input throws.
 */
package app.alerts.paging

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.emc.cloudiq.models.common.NetworkState

object NetworkStateFunction: Function<AlertDataSource, LiveData<NetworkState>>{
    override fun apply(input: AlertDataSource?): LiveData<NetworkState> = input!!.networkState
}
