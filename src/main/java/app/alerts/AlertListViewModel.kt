/*
 * Builds a paged alert listing each time refreshTrigger gets a value, and exposes that listing's
 * paged list, total count and network state as LiveData that always follow the newest listing.
 * Each rebuild creates a data source factory from the current extraFilters and a
 * LivePagedListBuilder that fetches on the IO executor, then bundles them into an AlertsListing.
 * The three public streams switchMap onto that listing through the small mapper classes. Nothing
 * is built until refreshTrigger has a value and one of the streams is observed.
 */
package app.alerts

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.alerts.paging.AlertDataSourceFactory
import app.alerts.paging.AlertPagingConfig
import app.alerts.paging.InvalidateAction
import app.alerts.paging.NetworkStateFunction
import app.alerts.paging.TotalCountFunction
import com.emc.cloudiq.models.alerts.Alert
import com.emc.cloudiq.models.alerts.AlertsListing
import com.emc.cloudiq.models.common.Filter
import com.emc.cloudiq.models.common.NetworkState

class AlertListViewModel(private val repository: AlertPagingConfig) : ViewModel() {

    /**
     * Read only when refreshTrigger fires, so a change takes effect on the next trigger, not on
     * the list already shown.
     */
    var extraFilters = emptyMap<String, ArrayList<Filter>>()
    var timeRange = MutableLiveData<String?>()

    val refreshTrigger = MutableLiveData<Boolean?>()

    init {
        timeRange.value = "24"
    }

    /**
     * The emitted Boolean is ignored; any emission, null included, rebuilds the whole listing on
     * the main thread.
     */
    val repoResult = Transformations.map(refreshTrigger) {
        val dataSourceFactory = AlertDataSourceFactory(repository.api, extraFilters)
        // A missing config throws inside this mapping when the trigger fires, not when the
        // ViewModel is created.
        val config = repository.config ?: throw IllegalArgumentException("PagedList.Config must be provided")
        val builder = LivePagedListBuilder(dataSourceFactory, config)
        builder.setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
        // The count and state streams switchMap on the factory's sourceLiveData, so they follow
        // each data source the factory publishes there.
        AlertsListing(
                builder.build(),
                Transformations.switchMap(dataSourceFactory.sourceLiveData, TotalCountFunction),
                Transformations.switchMap(dataSourceFactory.sourceLiveData, NetworkStateFunction),
                InvalidateAction(dataSourceFactory)
        )
    }

    /**
     * When a new listing arrives, switchMap detaches the previous paged list, so observers only
     * see the latest one.
     */
    val pagedList : LiveData<PagedList<Alert>> = Transformations.switchMap(repoResult,
            AlertsPagedListMapper()
    )

    val totalAlerts : LiveData<Int> = Transformations.switchMap(repoResult,
            AlertsTotalCountMapper()
    )

    val networkState : LiveData<NetworkState> = Transformations.switchMap(repoResult,
            AlertsNetworkStateMapper()
    )

    var requestId = 0L

    class AlertsPagedListMapper : Function<AlertsListing, LiveData<PagedList<Alert>>> {
        override fun apply(input: AlertsListing): LiveData<PagedList<Alert>> {
            return input.pagedList
        }
    }

    class AlertsNetworkStateMapper : Function<AlertsListing, LiveData<NetworkState>> {
        override fun apply(input: AlertsListing): LiveData<NetworkState> {
            return input.networkState
        }
    }

    class AlertsTotalCountMapper : Function<AlertsListing, LiveData<Int>> {
        override fun apply(input: AlertsListing): LiveData<Int> {
            return input.totalAlerts
        }
    }
}
