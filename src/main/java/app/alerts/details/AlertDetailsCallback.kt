package app.alerts.details

import app.log.Logger
import com.emc.cloudiq.models.alerts.AlertDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Alert details response callback
 *
 * @property viewModel alert details viewmodel
 * @property alertId alert ID to use in responses
 */
class AlertDetailsCallback(private val viewModel: AlertDetailsViewModel, private val alertId: String) : Callback<AlertDetails> {
    /**
     * Failure is logged and sets null, so the screen leaves its progress state.
     */
    override fun onFailure(call: Call<AlertDetails>, t: Throwable) {
        Logger.logWarning(t, "Failed to get alert details for $alertId")
        viewModel.alertDetails.value = null
    }

    override fun onResponse(call: Call<AlertDetails>, response: Response<AlertDetails>) {
        // A non-2xx response has no body, so it sets null like an empty body does.
        viewModel.alertDetails.value = response.body()
    }
}
