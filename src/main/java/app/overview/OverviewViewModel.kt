/*
 * Loads five overview sections from the repository: health score, performance impact, capacity
 * prediction, connectivity and alerts. For each section it exposes a data LiveData and a
 * SectionState that tells the screen how to show it. Every state LiveData is built by
 * loadStateFor, which switch-maps refreshTrigger, so nothing loads until refreshTrigger holds a
 * value, and each new value restarts all five loads. launchDataLoad runs each load in a liveData
 * builder on viewModelScope and keeps one shared count of running loads, so loading stays true
 * until the last load finishes. The loaders set the data LiveData before their state is emitted.
 */
package app.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import app.repository.OverviewRepository

import com.emc.cloudiq.models.overview.AlertsSummary
import com.emc.cloudiq.models.overview.CapacityPredictionCards
import com.emc.cloudiq.models.overview.CapacityPredictionNoIssue
import com.emc.cloudiq.models.overview.CapacityPredictionSummary
import com.emc.cloudiq.models.overview.ConnectivitySummary
import com.emc.cloudiq.models.overview.HealthScoreSummary
import com.emc.cloudiq.models.overview.OverviewCapacityPrediction
import com.emc.cloudiq.models.overview.OverviewPerformanceImpact
import com.emc.cloudiq.models.overview.PerformanceImpactCards
import com.emc.cloudiq.models.overview.PerformanceImpactNoIssue
import com.emc.cloudiq.models.overview.PerformanceImpactSummary
import timber.log.Timber

class OverviewViewModel(private val repository: OverviewRepository) : ViewModel() {

    /**
     * Shared count of loads started but not yet finished; loading goes back to false only when it
     * reaches zero, so with three loads running and two done it is 1 and the flag stays true.
     */
    private var loadingCount = 0

    private val loadingFlag = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingFlag

    /**
     * Any value, true or false, restarts every section, because the switchMap in loadStateFor
     * ignores the value itself.
     */
    val refreshTrigger = MutableLiveData<Boolean>()

    private val healthScoreMutable = MutableLiveData<HealthScoreSummary?>()
    val healthScore: LiveData<HealthScoreSummary?> = healthScoreMutable

    /**
     * The health card is always shown, so only ERROR of this state is acted on; a null body
     * publishes null.
     */
    val healthScoreState: LiveData<SectionState> = loadStateFor {
        val response = repository.healthScoreSummary()
        // The body is published before the success check, and an unsuccessful response gives
        // HIDDEN, not ERROR; ERROR comes only from an exception caught in loadStateFor.
        healthScoreMutable.value = response.body()
        if (response.isSuccessful) SectionState.SUMMARY else SectionState.HIDDEN
    }

    private val performanceSummaryMutable = MutableLiveData<PerformanceImpactSummary?>()
    val performanceSummary: LiveData<PerformanceImpactSummary?> = performanceSummaryMutable

    private val performanceCardsMutable = MutableLiveData<PerformanceImpactCards?>()
    val performanceCards: LiveData<PerformanceImpactCards?> = performanceCardsMutable

    val performanceState: LiveData<SectionState> = loadStateFor {
        var state = SectionState.HIDDEN
        val response = repository.performanceSummary()
        if (response.isSuccessful) {
            val performanceImpact: OverviewPerformanceImpact? = response.body()
            // A null body keeps HIDDEN, as in the capacity section; any other body that is not
            // NoIssue counts as SUMMARY.
            state = if (performanceImpact is PerformanceImpactNoIssue) {
                SectionState.NO_ISSUE
            } else if (performanceImpact == null) {
                SectionState.HIDDEN
            } else {
                SectionState.SUMMARY
            }
            // Only one of summary or cards holds a value after a load, so the other is cleared; a
            // NoIssue body leaves both as they were.
            if (performanceImpact is PerformanceImpactSummary) {
                performanceCardsMutable.value = null
                performanceSummaryMutable.value = performanceImpact
            } else if (performanceImpact is PerformanceImpactCards) {
                performanceSummaryMutable.value = null
                performanceCardsMutable.value = performanceImpact
            }
        }
        state
    }

    private val capacitySummaryMutable = MutableLiveData<CapacityPredictionSummary?>()
    val capacitySummary: LiveData<CapacityPredictionSummary?> = capacitySummaryMutable

    private val capacityCardsMutable = MutableLiveData<CapacityPredictionCards?>()
    val capacityCards: LiveData<CapacityPredictionCards?> = capacityCardsMutable

    val capacityState: LiveData<SectionState> = loadStateFor {
        var state = SectionState.HIDDEN
        val response = repository.capacityPrediction()
        if (response.isSuccessful) {
            val overviewCapacityPrediction: OverviewCapacityPrediction? = response.body()
            // A null body keeps HIDDEN here, as in the performance section.
            if (overviewCapacityPrediction != null) {
                state = if (overviewCapacityPrediction is CapacityPredictionNoIssue) {
                    SectionState.NO_ISSUE
                } else {
                    SectionState.SUMMARY
                }
                // Same rule as the performance section: the matching LiveData is set and the other
                // is cleared, while NoIssue changes neither.
                if (overviewCapacityPrediction is CapacityPredictionSummary) {
                    capacityCardsMutable.value = null
                    capacitySummaryMutable.value = overviewCapacityPrediction
                } else if (overviewCapacityPrediction is CapacityPredictionCards) {
                    capacitySummaryMutable.value = null
                    capacityCardsMutable.value = overviewCapacityPrediction
                }
            }
        }
        state
    }

    private val connectivityMutable = MutableLiveData<ConnectivitySummary>()
    val connectivity: LiveData<ConnectivitySummary> = connectivityMutable

    val connectivityState: LiveData<SectionState> = loadStateFor {
        var state = SectionState.HIDDEN
        val response = repository.connectivitySummary()
        if (response.isSuccessful) {
            // A success starts at NO_ISSUE, so a null body or null entries also give NO_ISSUE, and
            // connectivity keeps its earlier value.
            state = SectionState.NO_ISSUE
            val summary: ConnectivitySummary? = response.body()
            val entries = summary?.entries
            if (entries != null) {
                for (entry in entries) {
                    // The first entry that is not CONNECTED and has a positive count switches to
                    // SUMMARY; the state check keeps later matches from setting the data again.
                    // Example: CONNECTED 5 and DISCONNECTED 2 give SUMMARY, while DISCONNECTED 0
                    // alone gives NO_ISSUE.
                    if (state != SectionState.SUMMARY &&
                        entry.connectivityStatus != "CONNECTED" &&
                        entry.count > 0
                    ) {
                        connectivityMutable.value = summary
                        state = SectionState.SUMMARY
                    }
                }
            }
        }
        state
    }

    private val alertsMutable = MutableLiveData<AlertsSummary>()
    val alerts: LiveData<AlertsSummary> = alertsMutable

    val alertsState: LiveData<SectionState> = loadStateFor {
        var state = SectionState.HIDDEN
        val response = repository.alertsSummary()
        if (response.isSuccessful) {
            val summary: AlertsSummary? = response.body()
            // A null body and a total of zero both give NO_ISSUE; the alerts data is set only for
            // SUMMARY, so after NO_ISSUE it still holds the last published summary.
            if (summary != null && summary.totalAlertsCount > 0) {
                alertsMutable.value = summary
                state = SectionState.SUMMARY
            } else {
                state = SectionState.NO_ISSUE
            }
        }
        state
    }

    /**
     * The load is counted when its LiveData is created, not when it starts running. The counted
     * flag makes sure a run that was cancelled and then restarted by the builder is counted only
     * once per run.
     */
    private fun <T> launchDataLoad(loader: suspend () -> T): LiveData<T> {
        loadingCount++
        var counted = true
        return liveData(viewModelScope.coroutineContext) {
            // A load cancelled while inactive runs again once active, and then counts again.
            if (!counted) loadingCount++
            counted = true
            try {
                // Sets the flag only when it is false, so an observer is not sent true again while
                // other loads are running.
                if (loadingFlag.value == false) {
                    loadingFlag.value = true
                }
                emit(loader())
            } finally {
                // Only clear the loading flag once every pending load has finished
                counted = false
                // Runs on both completion and cancellation, so a load dropped by switchMap still
                // lowers the count.
                loadingCount--
                if (loadingCount == 0) {
                    loadingFlag.value = false
                }
            }
        }
    }

    /**
     * Each refreshTrigger value makes switchMap drop the earlier inner LiveData and create a new
     * one through launchDataLoad, which counts it at once.
     */
    private fun loadStateFor(loader: suspend () -> SectionState): LiveData<SectionState> {
        return Transformations.switchMap(refreshTrigger) {
            launchDataLoad {
                try {
                    loader()
                } catch (e: Exception) {
                    Timber.e(e, "Data load failed: %s", e.message)
                    SectionState.ERROR
                }
            }
        }
    }

}
