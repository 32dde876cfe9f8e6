/*
 * Keeps the feedback fragment in step with its text field on every edit. It stores the text,
 * enables the send menu item only for non-blank text, and refreshes the character count.
 */
package app.settings.handlers.feedback

import android.text.Editable
import android.text.TextWatcher
import com.emc.cloudiq.ui.settings.feedback.FeedbackFragment

class FeedbackTextWatcher(private val feedbackFragment: FeedbackFragment) : TextWatcher {

    override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        feedbackFragment.let {
            it.feedbackText = text.toString()
            // The safe call skips enabling while the menu item is absent. Whitespace-only text
            // such as "  " keeps it disabled.
            it.sendMenuItem?.isEnabled = !it.feedbackText.isBlank()
        }

        // Counts raw characters, whitespace included: "  " gives 2.
        feedbackFragment.updateCharCount(text?.length ?: 0)

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // no-op
    }

    override fun afterTextChanged(p0: Editable?) {
        // no-op
    }
}
