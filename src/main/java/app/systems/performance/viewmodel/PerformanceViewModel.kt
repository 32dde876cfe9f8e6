/*
 * Exposes the repository's performance response as two streams, the paged list and the network
 * status. Both are switchMapped from the same repository.performanceLiveData through a
 * PropertyFunction. filterByIds starts a filtered summary load in the repository.
 */
package app.systems.performance.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.systems.SystemsRepository
import com.emc.cloudiq.models.common.NetworkStatus
import com.emc.cloudiq.models.common.PagedResponse
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCard

class PerformanceViewModel(private val repository: SystemsRepository) : ViewModel() {

    val performanceLiveData: LiveData<PagedList<SystemPerformanceCard>>
    val performanceNetworkState: LiveData<NetworkStatus>

    init {

        // switchMap follows whichever pagedList LiveData the latest response carries and drops the
        // previous one.
        performanceLiveData = Transformations.switchMap(
                repository.performanceLiveData,
                PropertyFunction(PagedResponse<SystemPerformanceCard>::pagedList))

        performanceNetworkState = Transformations.switchMap(
                repository.performanceLiveData,
                PropertyFunction(PagedResponse<SystemPerformanceCard>::networkStatus))
    }

    fun filterByIds(ids: List<String>) {

        // Quotes each id into a SQL-like list. For ids a and b this gives id in ('a','b'); an
        // empty list gives id in ('').
        val idsStr = ids.joinToString("','")
        val filter = "id in ('$idsStr')"
        repository.loadSummary(filter, "perfImpactCount")
    }
}
