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
     * Failure is only logged; alertDetails keeps its value, so the screen stays on progress.
     */
    override fun onFailure(call: Call<AlertDetails>, t: Throwable) {
        Logger.logWarning(t, "Failed to get alert details for $alertId")
    }

    override fun onResponse(call: Call<AlertDetails>, response: Response<AlertDetails>) {
        // Non-2xx responses are dropped; a successful empty body sets null, which the observer
        // ignores.
        if (response.isSuccessful)
            viewModel.alertDetails.value = response.body()
    }
}
