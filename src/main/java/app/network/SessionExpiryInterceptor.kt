/*
 * Watches responses from requests to cloudIqHost. If the first response in a redirect chain was a
 * 3xx redirect, it posts true to networkMonitor.unauthorizedResponse. The final response is always
 * returned unchanged.
 */
package app.network

import app.observers.AppConstants
import app.log.Logger
import okhttp3.Interceptor
import okhttp3.Response

class SessionExpiryInterceptor : Interceptor {

    val networkMonitor: NetworkMonitor

    constructor(networkMonitor: NetworkMonitor) {
        this.networkMonitor = networkMonitor
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val res: Response = chain.proceed(request)

        // Get the original response when following redirects.
        var originalResponse: Response = res
        // Walks priorResponse back to the first hop. For a 302 followed by a 200, res is the 200
        // and the loop stops at the 302.
        while (originalResponse.priorResponse() != null) {
            originalResponse = originalResponse.priorResponse()!!
        }

        // The host match ignores case. Requests to other hosts are never checked.
        if (request.url().host().equals(AppConstants.cloudIqHost, true)) {
            when (originalResponse.code()) {
                301, 302, 303, 300, 307, 308 -> {
                    Logger.logVerbose("Redirect detected")
                    // Posts only when the value is not already true. A value given to postValue
                    // reaches LiveData later on the main thread, so this read can still show the
                    // older value.
                    if (networkMonitor.unauthorizedResponse.value != true) {
                        networkMonitor.unauthorizedResponse.postValue(true)
                    }
                    Logger.logVerbose("Cookie already marked as expired, waiting with ${request.url()}")
                }
            }
        }
        return res
    }
}
