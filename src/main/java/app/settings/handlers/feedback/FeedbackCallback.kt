package app.settings.handlers.feedback

import androidx.lifecycle.MutableLiveData
import com.emc.cloudiq.models.settings.Feedback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Delivers true once any HTTP response arrives, and false only when the call fails outright.
 */
class FeedbackCallback(private val resultLiveData: MutableLiveData<Boolean>) : Callback<Feedback> {
    override fun onFailure(call: Call<Feedback>, t: Throwable) {
        p.a.a.d(t, "Failed to send feedback")
        resultLiveData.postValue(false)
    }

    override fun onResponse(call: Call<Feedback>, response: Response<Feedback>) {
        // any response is treated as sent
        resultLiveData.postValue(true)
    }
}
