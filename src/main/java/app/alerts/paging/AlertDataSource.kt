/*
 * Loads alerts page by page for a positional paged list, turning the selected filters into one
 * query string that both load methods send to the API. loadInitial builds and stores that string
 * and the page size, fetches page 1 and reports the total count. loadRange then reuses both to
 * turn a list position into a page number. Each request posts LOADING, then LOADED or an error, to
 * networkState, and each successful response refreshes totalCount.
 */
package app.alerts.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import app.api.MobileApi
import app.log.Logger
import com.emc.cloudiq.models.alerts.Alert
import com.emc.cloudiq.models.alerts.AlertList
import com.emc.cloudiq.models.common.Filter
import com.emc.cloudiq.models.common.NetworkState

class AlertDataSource(
    private val api: MobileApi
    , private val filters: Map<String, java.util.ArrayList<Filter>>?
): PositionalDataSource<Alert>() {
    val totalCount = MutableLiveData<Int>()
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Set only in loadInitial and read by loadRange, so loadInitial must run first on a given
     * instance.
     */
    private lateinit var filter: String
    /**
     * The list's page size, set in loadInitial; each later range starts at a multiple of it.
     */
    private var pageSize = 0
    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<Alert>){
        val now = System.currentTimeMillis()
        // Look-back window in hours: 24 unless a selected timestamp filter replaces it, with the
        // last selected one winning.
        var period = 24
        var filteredQuery = ""
        filters?.run {
            val iterator = filters.iterator()
            while (iterator.hasNext()) {
                val (field, filter) = iterator.next()
                // The timestamp group only sets the window and adds no IN clause.
                if (field == "timestamp") {
                    filter.iterator().forEach {
                        if (it.selected)
                            period = it.raw.toInt()
                    }
                    continue
                }
                var filterSubQuery = ""
                filter.iterator().forEach {
                    if (it.selected) {
                        // Example: with raws a and b selected, this builds 'a','b' and the group
                        // adds " AND field IN ('a','b')".
                        filterSubQuery += if (filterSubQuery.isEmpty())
                            "'${it.raw}'"
                        else
                            ",'${it.raw}'"
                    }
                }
                // Groups with nothing selected add no clause.
                if (filterSubQuery.isNotEmpty())
                    filteredQuery += " AND $field IN ($filterSubQuery)"
            }
        }
        // With the default 24 hours, the lower bound is now minus 86,400,000 ms.
        filter = "timestamp le $now AND timestamp ge ${now - period*3600*1000}$filteredQuery"
        pageSize = params.pageSize
        networkState.postValue(NetworkState.LOADING)
        try {
            api.getAlertList(
                filter
                , page = 1
                , perPage = params.requestedLoadSize
            ).execute().run{
                when(this.isSuccessful){
                    true -> {
                        val count: Int = body()?.entryCount ?: 0
                        val entries: List<Alert> = body()?.entries ?: arrayListOf()
                        totalCount.postValue(count)
                        // Position 0 together with the full count lets placeholders stand for the
                        // rows not yet loaded.
                        callback.onResult(entries, 0, count)
                        networkState.postValue(NetworkState.LOADED)
                    }
                    false -> {
                        // On failure the callback is not called, and only networkState carries the
                        // HTTP code.
                        networkState.postValue(NetworkState.error("Error code: ${raw().code()}"))
                    }
                }
            }
        } catch (e: Exception){
            Logger.logWarning(e, "Failed to load initial alerts")
            networkState.postValue(NetworkState.error(e.message))
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<Alert>
    ) {
        networkState.postValue(NetworkState.LOADING)
        try {
            api.getAlertList(
                filter
                , page = 1 + params.startPosition/pageSize
                , perPage = pageSize
            ).execute().run{
                when(this.isSuccessful){
                    true -> {
                        val count: Int = body()?.entryCount ?: 0
                        val entries: List<Alert> = body()?.entries ?: arrayListOf()
                        totalCount.postValue(count)
                        callback.onResult(entries)
                        networkState.postValue(NetworkState.LOADED)
                    }
                    false -> {
                        networkState.postValue(NetworkState.error("Error code: ${raw().code()}"))
                    }
                }
            }
        } catch (e: Exception){
            Logger.logWarning(e, "Failed to load more alerts")
            networkState.postValue(NetworkState.error(e.message))
        }
    }
}
