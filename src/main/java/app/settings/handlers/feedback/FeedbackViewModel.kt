package app.settings.handlers.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MobileApi
import com.emc.cloudiq.models.settings.Feedback

/**
 * Exposes only the API and the send call; it keeps no feedback state of its own.
 */
class FeedbackViewModel(val api: MobileApi) : ViewModel() {
    fun sendFeedback(feedback: Feedback): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        api.submitFeedback(feedback).enqueue(FeedbackCallback(result))
        return result
    }
}
