/*
 * Exposes suspend methods that fetch system performance, impact, health and capacity details from
 * MobileApi and return the raw Retrofit responses for callers to check. Each one passes its call
 * result through getResponse.
 */
package app.systems

import app.api.MobileApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

open class SystemDetailsRepository(private val api: MobileApi, private val ioDispatcher: CoroutineDispatcher){

    /**
     * The caller evaluates the call argument before this runs, so the block only returns it after
     * switching to ioDispatcher.
     */
    private suspend fun<T: Any> getResponse(call: retrofit2.Response<T>): retrofit2.Response<T> =
        withContext(ioDispatcher){
            call
        }

    open suspend fun performanceDetails(
        systemId: String
    ) = getResponse(api.getSystemPerformanceDetails(systemId))

    open suspend fun performanceImpactDetails(
        systemId: String
        , metric: String
        , startTimestamp: Long
        , endTimestamp: Long
    ) = getResponse(api.getPerformanceImpactCauses(systemId, metric, startTimestamp, endTimestamp))

    open suspend fun healthDetails(
        systemId: String,
        bySeverity: Boolean
    ) = getResponse(api.getStorageHealthDetails(systemId, if(bySeverity) "severity" else "newest"))

    open suspend fun capacityDetails(systemId: String)  = getResponse(api.getSystemCapacity(systemId))

}
