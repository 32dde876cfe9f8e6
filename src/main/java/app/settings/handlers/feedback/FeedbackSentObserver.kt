/*
 * Reacts to the outcome of sending feedback. Both outcomes hide the progress bar. Success then
 * navigates along the send-feedback action, and failure shows a long toast with the failure text.
 */
package app.settings.handlers.feedback

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.emc.cloudiq.R
import com.emc.cloudiq.ui.settings.feedback.FeedbackFragment

class FeedbackSentObserver(private val feedbackFragment: FeedbackFragment) : Observer<Boolean> {
    override fun onChanged(success: Boolean) {
        // requireView throws when the fragment has no view, so values must arrive only while its
        // view exists.
        if (success) {
            // hide spinner and navigate on
            with(feedbackFragment) {
                requireView().findViewById<ProgressBar>(R.id.feedback_progress_bar).visibility = View.GONE
                // Null arguments and options mean the action's defaults from the navigation graph
                // apply.
                NavHostFragment.findNavController(this)
                        .navigate(R.id.action_send_feedback, null, null)
            }
        } else if (!success) {
            // on error hide progress bar and show error msg
            feedbackFragment.apply {
                // The bar is hidden before the toast so the screen stops showing progress even
                // though it stays in place.
                requireView().findViewById<ProgressBar>(R.id.feedback_progress_bar).visibility = View.GONE
                val failedMsg = getString(R.string.feedback_failed_to_send)
                Toast.makeText(context, failedMsg, Toast.LENGTH_LONG).show()
            }
        }
    }
}
