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
     * Holds no value until a successful response, so observers get nothing before that.
     */
    val alertDetails: MutableLiveData<AlertDetails> = MutableLiveData()
}
