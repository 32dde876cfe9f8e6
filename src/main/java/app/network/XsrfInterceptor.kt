/*
 * Adds an X-XSRF-TOKEN header, taken from the cookie jar, to POST requests whose host is
 * cloudIqHost. All other requests are passed on as they came.
 */
package app.network

import app.observers.AppConstants
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.MalformedURLException
import java.net.URL

class XsrfInterceptor : Interceptor {

    val cookieJar: PersistentCookieJar

    constructor(cookieJar: PersistentCookieJar) {
        this.cookieJar = cookieJar
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val urlOrig: HttpUrl = request.url()
        // The method match ignores case. GET and all other methods skip the header.
        if (request.method().equals("post", true)) {
            val host: URL
            try {
                // Parses the URL again with java.net.URL only to read its host. A
                // MalformedURLException is rethrown as a RuntimeException, which fails the call.
                host = URL(urlOrig.toString())
            } catch (e: MalformedURLException) {
                throw RuntimeException(e)
            }
            if (host.host.equals(AppConstants.cloudIqHost, true)) {
                val builder: Request.Builder = request.newBuilder()
                builder.url(urlOrig)
                // The token is read on every request, so a token refreshed in the cookie jar is
                // used at once. When the jar has none, the header is still sent with an empty
                // value.
                var xToken = cookieJar.xsrfToken
                if (xToken == null) xToken = ""
                builder.addHeader("X-XSRF-TOKEN", xToken)
                val requestTmp: Request = builder.build()
                val response = chain.proceed(requestTmp)
                return response
            }
        }
        return chain.proceed(request)
    }
}
