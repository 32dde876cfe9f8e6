/*
 * Checks the app's network layer after a real login through the UI, taking the api and monitor
 * from the app's own Dagger component. The tests cover four things: Moshi decodes mixed content
 * lists into their concrete types, requests carry the app headers and the tenant, 401, 503 and 404
 * answers reach the NetworkMonitor's LiveData flags, and a failed call is made once only. Each
 * test logs in first. record observes a LiveData and returns a list that keeps filling with the
 * values it takes afterwards.
 */
package app.network

import androidx.lifecycle.LiveData
import app.api.MobileApi
import app.di.component.DaggerAppComponent
import com.emc.cloudiq.AppDriver
import com.emc.cloudiq.AppTest
import com.emc.cloudiq.BuildConfig
import com.emc.cloudiq.CloudIQApplication
import com.emc.cloudiq.models.common.NetworkError
import com.emc.cloudiq.models.overview.CapacityPredictionSummary
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityBarChart
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacityFooter
import com.emc.cloudiq.models.systemsList.performance.PerformanceImpactText
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceChart
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer as the app builds it (its own providers), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest : AppTest() {
    lateinit var api: MobileApi
    lateinit var monitor: NetworkMonitor

    /**
     * The server is shared by the whole class, so maintenance is turned off first; otherwise a 503
     * left over from an earlier test could block the login.
     */
    @Before fun logIn() {
        server.setMaintenance(false)
        AppDriver.login(AppDriver.launch(), "alice@example.com", "alice-pass")
        // The cast to the Dagger class gives access to its provider fields, so the test uses the
        // same wiring the app itself draws on.
        val component = CloudIQApplication.component as DaggerAppComponent
        api = component.mobileApiProvider.get()
        monitor = component.networkMonitorProvider.get()
    }

    /** Every value a LiveData takes from now on. */
    private fun <T> record(data: LiveData<T>): List<T?> {
        val seen = ArrayList<T?>()
        data.observeForever { seen.add(it) }
        // observeForever hands over the current value at once if one is set. Clearing drops it, so
        // the returned list holds only later values and keeps growing as the observer fires.
        seen.clear()
        return seen
    }

    /**
     * Both mixed lists must decode into each of their concrete types. The impact window runs from
     * now minus 86,400,000 ms (24 hours) to now.
     */
    @Test fun serverShapesParseIntoTheirSubtypesThroughMoshiProvider(): Unit = runBlocking {
        val capacity = api.getSystemCapacity("SYS-A01").body()!!
        val items = capacity.pools!!.content
        assertTrue(items.any { it is SystemCapacityBarChart })
        assertTrue(items.any { it is SystemCapacityFooter })

        val now = System.currentTimeMillis()
        val causes = api.getPerformanceImpactCauses("SYS-A01", "BLOCK", now - 86_400_000, now).body()!!
        assertTrue(causes.content.any { it is SystemPerformanceChart })
        assertTrue(causes.content.any { it is PerformanceImpactText })

        assertTrue(api.getCapacityPredictionSummary().body() is CapacityPredictionSummary)
        // This call is made with execute() rather than suspended. With the arguments "", 1 and 5
        // it must return exactly five entries.
        val alerts = api.getAlertList("", 1, 5).execute().body()!!
        assertEquals(5, alerts.entries.size)
    }

    @Test fun everyCallCarriesTheAppHeadersAndTheTenant() {
        api.getUserInfo().execute()
        val get = server.lastRequest()
        assertEquals(BuildConfig.VERSION_NAME, get.getHeader("X-CIQ-DEVICE-VERSION"))
        assertEquals("true", get.getHeader("NO-REDIRECT"))
        assertEquals("T-ACME", get.requestUrl.queryParameter("tid"))
        // apiKey is not sent on ordinary calls; the check further down finds it on the login
        // request.
        assertNull(get.getHeader("apiKey"))

        assertTrue(api.acknowledgeAllNotifications().execute().isSuccessful)
        val post = server.lastRequest()
        // A POST must also carry a non-empty XSRF token.
        assertFalse(post.getHeader("X-XSRF-TOKEN").isNullOrEmpty())

        val login = server.requests().first { it.path!!.endsWith("/amisauth.json") }
        assertNotNull(login.getHeader("apiKey"))
    }

    @Test fun expiredSessionFlagsUnauthorized() {
        val unauthorized = record(monitor.unauthorizedResponse)
        server.expireSessions()
        assertEquals(401, api.getUserInfo().execute().code())
        // The 401 reaches the monitor asynchronously, so the recorded values are polled for up to
        // 5 seconds.
        AppDriver.waitFor({ unauthorized.contains(true) }, 5000)
        assertTrue(unauthorized.contains(true))
    }

    /**
     * A 503 must raise the maintenance flag and the next success must lower it again, leaving
     * false as the last value. No UNEXPECTED error may be posted along the way.
     */
    @Test fun maintenanceComesAndGoesWithoutAnUnexpectedError() {
        val maintenance = record(monitor.maintenanceMode)
        val errors = record(monitor.networkError)
        server.setMaintenance(true)
        assertEquals(503, api.getUserInfo().execute().code())
        AppDriver.waitFor({ maintenance.contains(true) }, 5000)
        server.setMaintenance(false)
        assertTrue(api.getUserInfo().execute().isSuccessful)
        AppDriver.waitFor({ maintenance.lastOrNull() == false }, 5000)
        assertTrue(maintenance.contains(true))
        assertEquals(false, maintenance.last())
        assertFalse(errors.contains(NetworkError.UNEXPECTED))
    }

    @Test fun aFailedCallIsNotSentAgain() {
        var attempts = 0
        // NetworkErrorInterceptor runs ahead of an interceptor that counts its calls and always
        // throws. One attempt means the IOException is passed on and the POST is not sent again.
        val client = OkHttpClient.Builder().addInterceptor(NetworkErrorInterceptor(monitor))
            .addInterceptor { attempts++; throw IOException("connection dropped") }.build()
        val post = Request.Builder().url(server.url() + "/mobile/api/notification/acknowledgeAll")
            .post(RequestBody.create(null, "")).build()
        assertThrows(IOException::class.java) { client.newCall(post).execute() }
        assertEquals(1, attempts)
    }

    @Test fun unsetPreferenceIsQuietButAMissingObjectIsReported() {
        val errors = record(monitor.networkError)
        // settle() gives the first 404 time to reach the monitor before the test checks that it
        // stayed quiet. A 404 for an unknown alert must then post OBJECT_NOT_FOUND.
        assertEquals(404, api.getUserPreference("NeverStored").execute().code())
        AppDriver.settle()
        assertFalse(errors.contains(NetworkError.OBJECT_NOT_FOUND))
        assertEquals(404, api.getAlertDetails("NO-SUCH-ALERT").execute().code())
        AppDriver.waitFor({ errors.contains(NetworkError.OBJECT_NOT_FOUND) }, 5000)
        assertTrue(errors.contains(NetworkError.OBJECT_NOT_FOUND))
    }
}
