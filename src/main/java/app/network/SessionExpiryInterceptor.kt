package app.network

import app.observers.AppConstants
import app.log.Logger
import okhttp3.Interceptor
import okhttp3.Response

class SessionExpiryInterceptor : Interceptor {

    val networkUtil: NetworkMonitor

    constructor(networkUtil: NetworkMonitor) {
        this.networkUtil = networkUtil
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val res: Response = chain.proceed(request)

        // Get the original response when following redirects.
        var testValue: Response = res
        // After OkHttp follows redirects, priorResponse links back through each hop; the first
        // response carries the original redirect status.
        while (testValue.priorResponse() != null) {
            testValue = testValue.priorResponse()!!
        }

        if (request.url().host().equals(AppConstants.cloudIqHost, true)) {
            when (testValue.code()) {
                301, 302, 303, 300, 307, 308 -> {
                    Logger.logVerbose("Redirect detected")
                    // The flag is set only when not already true, so observers are not notified
                    // again for every redirected request.
                    if (networkUtil.unauthorizedResponse.value != true) {
                        networkUtil.unauthorizedResponse.postValue(true)
                    }
                    Logger.logVerbose("Cookie already marked as expired, waiting with ${request.url()}")
                }
            }
        }
        // The caller gets the final response after redirects.
        return res
    }
}
