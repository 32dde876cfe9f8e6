package app.settings.handlers.feedback

import androidx.lifecycle.MutableLiveData
import com.emc.cloudiq.models.settings.Feedback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Delivers true once a successful HTTP response arrives, and false for any other reply or failure.
 */
class FeedbackCallback(private val resultLiveData: MutableLiveData<Boolean>) : Callback<Feedback> {
    override fun onFailure(call: Call<Feedback>, t: Throwable) {
        Timber.e(t, "Failed to send feedback")
        resultLiveData.postValue(false)
    }

    override fun onResponse(call: Call<Feedback>, response: Response<Feedback>) {
        // only a successful response counts as sent
        resultLiveData.postValue(response.isSuccessful)
    }
}
