/*
 * Loads health, capacity and performance details for one system on demand, and keeps one loading
 * flag shared by every load in flight. setActiveView sets a trigger, and switchMap turns each
 * trigger value into a new LiveData from launchDataLoad. That LiveData counts the load, raises
 * loading, emits the repository body, and lowers loading when the last load ends. systemId must be
 * set before any trigger fires or an impact fetch runs.
 */
package app.systems.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.systems.SystemDetailsRepository
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacity
import com.emc.cloudiq.models.systemsList.health.SystemHealthDetails
import com.emc.cloudiq.models.systemsList.performance.PerformanceImpactDetails
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceDetails
import timber.log.Timber

class SystemDetailsViewModel(private val repo: SystemDetailsRepository) : ViewModel() {
    lateinit var systemId: String
    /**
     * The number of loads started but not yet finished; loading turns false only when it drops to
     * 0.
     */
    private var activeLoads = 0

    private val loadingState = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingState
    /**
     * Read each time a health load runs, so a change applies from the next health trigger on.
     */
    var sortAscending = false

    private val healthTrigger = MutableLiveData<Boolean>()
    /**
     * Setting the trigger again, even to the same value, starts a new load and drops the previous
     * LiveData.
     */
    val healthDetails: LiveData<SystemHealthDetails?> = healthTrigger.switchMap {
        launchDataLoad { repo.healthDetails(systemId, sortAscending).body() }
    }

    private val capacityTrigger = MutableLiveData<Boolean>()
    val capacity: LiveData<SystemCapacity?> = capacityTrigger.switchMap {
        launchDataLoad { repo.capacityDetails(systemId).body() }
    }

    private val performanceTrigger = MutableLiveData<Boolean>()
    val performance: LiveData<SystemPerformanceDetails?> = performanceTrigger.switchMap {
        launchDataLoad { repo.performanceDetails(systemId).body() }
    }

    /**
     * Any other name matches no branch and starts no load.
     */
    fun setActiveView(activeView: String) {
        when (activeView) {
            "HEALTH" -> healthTrigger.value = true
            "CAPACITY" -> capacityTrigger.value = true
            "PERFORMANCE" -> performanceTrigger.value = true
        }
    }

    /**
     * Loads the causes of a performance impact of this system between start and end.
     */
    fun fetchPerformanceImpact(productType: String, start: Long, end: Long): LiveData<PerformanceImpactDetails?> =
        launchDataLoad { repo.performanceImpactDetails(systemId, productType, start, end).body() }

    private fun <T> launchDataLoad(block: suspend () -> T): LiveData<T> {
        // Counted when the LiveData is created, before its block runs, so the count also covers
        // loads that are not yet observed.
        activeLoads++
        var counted = true
        return liveData(viewModelScope.coroutineContext) {
            // A load cancelled while inactive runs again once active, and then counts again.
            if (!counted) activeLoads++
            counted = true
            try {
                // Raises the flag only if it is not already up, so concurrent loads do not notify
                // again.
                if (loadingState.value == false) {
                    loadingState.value = true
                }
                // Retrofit's body() is null for an unsuccessful response, so observers then
                // receive null.
                emit(block())
            } catch (e: Exception) {
                // A failed load is logged and emits nothing, so observers keep their previous
                // value.
                Timber.e(e.cause, "Data load failed: %s", e.message)
            } finally {
                counted = false
                // Example: two loads start and the count is 2. When the first ends it is 1 and
                // loading stays true. When the second ends it is 0 and loading turns false.
                if (--activeLoads == 0) {
                    loadingState.value = false
                }
            }
        }
    }
}
