package app.alerts.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MobileApi
import com.emc.cloudiq.models.alerts.AlertDetails

/**
 * Viewmodel to handle alert details content
 *
 * @property api mobile API
 * @property alertDetails loaded alert details
 */
class AlertDetailsViewModel(val api: MobileApi) : ViewModel() {
    /**
     * Holds no value until a response; a failed load sets null.
     */
    val alertDetails: MutableLiveData<AlertDetails> = MutableLiveData()

    /**
     * Loads one alert's details into alertDetails; a failed load sets null.
     */
    fun getAlertDetail(alertId: String) {
        api.getAlertDetails(alertId).enqueue(AlertDetailsCallback(this, alertId))
    }
}
