/*
 * Adds a tid query parameter to requests whose URL text starts with AppConstants.server, once tid
 * holds non-empty text. All other requests go to the chain unchanged. The class is open and tid is
 * writable, so the value can be set after the client is built.
 */
package app.network

import app.observers.AppConstants
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class TidInterceptor : Interceptor {

    var tid: String

    constructor() {
        tid = ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlOrig = request.url()

        if (!tid.equals("") &&
            chain.request().url().toString().startsWith(AppConstants.server)
        ) {
            val urlBuilder: HttpUrl.Builder = urlOrig.newBuilder()

            // The parameter is appended to the existing query. Any tid already in the URL is kept
            // alongside it.
            urlBuilder.addQueryParameter("tid", tid)
            val newUrl: HttpUrl = urlBuilder.build()
            val builder: Request.Builder = request.newBuilder()

            builder.url(newUrl)
            val requestTmp: Request = builder.build()
            val response: Response =
                chain.proceed(requestTmp)
            return response
        }
        return chain.proceed(request)
    }
}
