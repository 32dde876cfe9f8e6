/*
 * Returns five summary responses, each by awaiting the matching suspend endpoint and passing its
 * Response unchanged through getResponse. Kotlin evaluates the argument first, so the network
 * request runs in the caller's coroutine context, and only the hand-back of the finished response
 * goes through ioDispatcher. The class and its summary methods are open, so a subclass can replace
 * any of them.
 */
package app.repository

import app.api.MobileApi

import com.emc.cloudiq.models.overview.AlertsSummary
import com.emc.cloudiq.models.overview.ConnectivitySummary
import com.emc.cloudiq.models.overview.HealthScoreSummary
import com.emc.cloudiq.models.overview.OverviewCapacityPrediction
import com.emc.cloudiq.models.overview.OverviewPerformanceImpact

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import retrofit2.Response

open class OverviewRepository(
    private val api: MobileApi,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Neither this method nor the ones below check the status code; callers read isSuccessful and
     * body from the returned Response.
     */
    open suspend fun healthScoreSummary(): Response<HealthScoreSummary> =
        getResponse(api.getHealthScoreSummary())

    open suspend fun connectivitySummary(): Response<ConnectivitySummary> =
        getResponse(api.getConnectivitySummary())

    open suspend fun performanceSummary(): Response<OverviewPerformanceImpact> =
        getResponse(api.getPerformanceImpactSummary())

    open suspend fun capacityPrediction(): Response<OverviewCapacityPrediction> =
        getResponse(api.getCapacityPredictionSummary())

    open suspend fun alertsSummary(): Response<AlertsSummary> =
        getResponse(api.getAlertsSummary())

    // Hands the already received response back through the io dispatcher
    suspend fun <T> getResponse(response: Response<T>): Response<T> =
        withContext(ioDispatcher) { response }
}
