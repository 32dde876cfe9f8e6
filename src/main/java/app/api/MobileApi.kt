/*
 * Declares, through Retrofit annotations, the HTTP endpoints the app calls, one request per
 * method, with most bodies and responses converted to or from the model types. Two calling styles
 * are mixed. Methods returning Call give the caller an unexecuted request to run with execute or
 * enqueue. Suspend methods run the request when awaited and return a Response carrying the status
 * and the parsed body. Every path starts with a slash, so Retrofit resolves it from the base URL's
 * host root; only the two login methods take a full URL at call time.
 */
package app.api

import com.emc.cloudiq.models.alerts.AlertDetails
import com.emc.cloudiq.models.alerts.AlertList
import com.emc.cloudiq.models.common.AppStoreUrl
import com.emc.cloudiq.models.common.EntryCollectionResponse
import com.emc.cloudiq.models.common.SanSystemCount
import com.emc.cloudiq.models.common.TermsOfUse
import com.emc.cloudiq.models.common.UserInfo
import com.emc.cloudiq.models.common.UserPreference
import com.emc.cloudiq.models.common.Version
import com.emc.cloudiq.models.login.AuthenticationResponse
import com.emc.cloudiq.models.notification.AckNotificationRequest
import com.emc.cloudiq.models.notification.DeviceSubscription
import com.emc.cloudiq.models.notification.NotificationList
import com.emc.cloudiq.models.overview.AlertsSummary
import com.emc.cloudiq.models.overview.CapacityPredictionDetails
import com.emc.cloudiq.models.overview.ConnectivityEntry
import com.emc.cloudiq.models.overview.ConnectivitySummary
import com.emc.cloudiq.models.overview.HealthScoreSummary
import com.emc.cloudiq.models.overview.OverviewCapacityPrediction
import com.emc.cloudiq.models.overview.OverviewPerformanceImpact
import com.emc.cloudiq.models.settings.Feedback
import com.emc.cloudiq.models.systemsList.ProductSummary
import com.emc.cloudiq.models.systemsList.capacity.CapacityCard
import com.emc.cloudiq.models.systemsList.capacity.SystemCapacity
import com.emc.cloudiq.models.systemsList.health.SystemHealthCard
import com.emc.cloudiq.models.systemsList.health.SystemHealthDetails
import com.emc.cloudiq.models.systemsList.performance.PerformanceImpactDetails
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCard
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceDetails

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MobileApi {

    @GET("/api/version")
    fun getVersion(): Call<Version>

    @GET("/mobile/api/termsOfUse")
    fun getTermsOfUse(): Call<TermsOfUse>

    /**
     * The caller supplies both the full URL and a ready-built body; the fixed headers declare that
     * body as UTF-8 XML.
     */
    @POST
    @Headers("Content-Type: text/xml", "Accept-Charset: utf-8")
    fun authenticate(@Url url: String, @Body body: RequestBody): Call<AuthenticationResponse>

    /**
     * Sent as a form-encoded POST: the cas argument goes out as field uid and serviceName as field
     * portal. The raw ResponseBody comes back for the caller to read.
     */
    @FormUrlEncoded
    @POST
    fun requestLogin(@Url url: String, @Field("uid") cas: String, @Field("portal") serviceName: String): Call<ResponseBody>

    @GET("/logout")
    fun logout(): Call<ResponseBody>

    @GET("/api/userInfo")
    fun getUserInfo(): Call<UserInfo>

    @GET("/mobile/unity/api/user/preferences/{key}")
    fun getUserPreference(@Path("key") key: String): Call<UserPreference>

    @POST("/mobile/unity/api/user/preferences")
    fun updateUserPreferences(@Body preferences: UserPreference): Call<ResponseBody>

    /**
     * The fields=entryCount query asks the server for only the count, not the entries.
     */
    @GET("/mobile/network/api/network?fields=entryCount")
    fun getNetworkEntryCount(): Call<SanSystemCount>

    /**
     * perPage is fixed at Int.MAX_VALUE, so the whole summary is requested as a single page.
     */
    @GET("/mobile/overview/api/healthScoreSummary?perPage=2147483647")
    suspend fun getHealthScoreSummary(): Response<HealthScoreSummary>

    @GET("/mobile/api/overview/connectivity/summary")
    suspend fun getConnectivitySummary(): Response<ConnectivitySummary>

    /**
     * Like the other paged lists, page and perPage are passed through unchanged, and the caller
     * chooses their values.
     */
    @GET("/mobile/api/overview/connectivity/list")
    fun getConnectivityEntries(
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Call<EntryCollectionResponse<ConnectivityEntry>>

    @GET("/mobile/api/overview/perfImpact/summary/v2")
    suspend fun getPerformanceImpactSummary(): Response<OverviewPerformanceImpact>

    /**
     * With encoded = true Retrofit does not percent-encode sort, so the caller must pass it
     * already URL-encoded; a value such as healthScore+asc keeps its '+' as written.
     */
    @GET("/mobile/api/system/card/performance/v2")
    fun getSystemPerformanceCards(
        @Query("filter") filter: String,
        @Query("sort", encoded = true) sort: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Call<EntryCollectionResponse<SystemPerformanceCard>>

    /**
     * systemId is placed into the path, while productType, from and to become query parameters.
     */
    @GET("/mobile/api/system/{systemId}/performance/causes")
    suspend fun getPerformanceImpactCauses(
        @Path("systemId") systemId: String,
        @Query("productType") productType: String,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Response<PerformanceImpactDetails>

    @GET("/mobile/api/system/{systemId}/performance/v2")
    suspend fun getSystemPerformanceDetails(@Path("systemId") id: String): Response<SystemPerformanceDetails>

    @GET("/mobile/api/capacityprediction/summary/v2")
    suspend fun getCapacityPredictionSummary(): Response<OverviewCapacityPrediction>

    @GET("/mobile/api/capacityprediction/list/v2")
    fun getCapacityPredictions(
        @Query("objectType") objectType: String,
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Call<CapacityPredictionDetails>

    /**
     * The fixed sort=healthScore+asc is part of the path, and Retrofit appends filter, page and
     * perPage after it.
     */
    @GET("/mobile/system/api/system/card/capacity?sort=healthScore+asc")
    fun getCapacityCards(
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Call<EntryCollectionResponse<CapacityCard>>

    @GET("/mobile/api/system/{systemId}/capacity")
    suspend fun getSystemCapacity(@Path("systemId") id: String): Response<SystemCapacity>

    @GET("/mobile/api/notification/list")
    fun getNotifications(): Call<NotificationList>

    /**
     * Acknowledges the single notification described in the request body; acknowledgeAll below
     * takes no body.
     */
    @POST("/mobile/api/notification/acknowledge")
    fun acknowledgeNotification(@Body alertAck: AckNotificationRequest): Call<ResponseBody>

    @POST("/mobile/api/notification/acknowledgeAll")
    fun acknowledgeAllNotifications(): Call<ResponseBody>

    @GET("/mobile/api/alert/summary")
    suspend fun getAlertsSummary(): Response<AlertsSummary>

    @GET("/mobile/api/alert/list")
    fun getAlertList(
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Call<AlertList>

    @GET("/mobile/api/alert/list/{alertId}")
    fun getAlertDetails(@Path("alertId") id: String): Call<AlertDetails>

    /**
     * filter is nullable, and Retrofit leaves out a query parameter whose value is null, so
     * passing null sends no filter.
     */
    @GET("/mobile/api/storage/health/cards?sort=healthScore+asc")
    fun getSystemHealthCards(
        @Query("filter") filter: String?,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): Call<EntryCollectionResponse<SystemHealthCard>>

    /**
     * sort is also nullable and is sent without encoding, so the rules for filter above and for
     * encoded sort both apply.
     */
    @GET("/mobile/api/storage/health/details/{systemId}")
    suspend fun getStorageHealthDetails(
        @Path("systemId") id: String,
        @Query("sort", encoded = true) sort: String?
    ): Response<SystemHealthDetails>

    @GET("/mobile/api/system/productSummary")
    fun getProductSummary(): Call<ProductSummary>

    /**
     * The create call returns a DeviceSubscription parsed from the response, while enable and
     * suspend return only the raw body.
     */
    @POST("/mobile/api/deviceSubscription")
    fun createDeviceSubscription(@Body body: DeviceSubscription): Call<DeviceSubscription>

    @POST("/mobile/api/deviceSubscription/enable")
    fun enableDeviceSubscription(@Body subscription: DeviceSubscription): Call<ResponseBody>

    @POST("/mobile/api/deviceSubscription/suspend")
    fun suspendDeviceSubscription(@Body subscription: DeviceSubscription): Call<ResponseBody>

    @POST("/mobile/unity/online-feedback/api/feedback")
    fun submitFeedback(@Body feedback: Feedback): Call<Feedback>

    @GET("/mobile/api/appStoreUrl")
    fun getAppStoreUrl(): Call<AppStoreUrl>
}
