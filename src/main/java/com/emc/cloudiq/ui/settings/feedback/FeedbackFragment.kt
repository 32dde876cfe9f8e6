/*
 * Collects free-text feedback with a contact checkbox and sends it from the toolbar's send item
 * through a fragment-scoped FeedbackViewModel. The state lives in feedbackText and contactChecked:
 * the checkbox writes contactChecked directly, while the text watcher is handed the fragment
 * itself. onViewCreated must run before a send because it sets currentURL, which the Feedback
 * payload carries. The editor is capped at 2048 characters, the same figure updateCharCount counts
 * down from.
 */
package com.emc.cloudiq.ui.settings.feedback

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.settings.handlers.feedback.FeedbackSentObserver
import app.settings.handlers.feedback.FeedbackTextWatcher
import app.settings.handlers.feedback.FeedbackViewModel
import com.emc.cloudiq.BuildConfig
import com.emc.cloudiq.R
import com.emc.cloudiq.models.settings.Feedback
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class FeedbackFragment : DaggerFragment() {

    private val feedback_progress_bar: ProgressBar get() = requireView().findViewById(R.id.feedback_progress_bar)
    private val feedback_contact_checkbox: CheckBox get() = requireView().findViewById(R.id.feedback_contact_checkbox)
    private val feedback_edit_text: EditText get() = requireView().findViewById(R.id.feedback_edit_text)
    private val feedback_count: TextView get() = requireView().findViewById(R.id.feedback_count)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var sendMenuItem: MenuItem? = null
    var feedbackText = ""
    var contactChecked = true
    lateinit var currentURL: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.feedback_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        sendMenuItem = menu.findItem(R.id.feedback_send)
        sendMenuItem?.isVisible = true
        // Send is enabled only while the text is not blank, each time the menu is prepared.
        sendMenuItem?.isEnabled = !feedbackText.isBlank()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.feedback_send) {
            // Blank text is ignored here too. Otherwise the progress bar is shown and the keyboard
            // hidden before the request starts.
            if (!feedbackText.isBlank()) {
                feedback_progress_bar.visibility = View.VISIBLE
                hideKeyboard()
                val feedback = Feedback(
                    canContact = contactChecked,
                    currentURL = currentURL,
                    feedback = feedbackText)
                // Scoped to this fragment, so repeated sends reuse one view model instance while
                // the fragment lives.
                val feedbackViewModel =
                    ViewModelProvider(this, viewModelFactory).get(FeedbackViewModel::class.java)
                feedbackViewModel.sendFeedback(feedback).observe(viewLifecycleOwner,
                    FeedbackSentObserver(this))
            }
        }
        // Returns false in every case, including after a send.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built by appending the build's VERSION_NAME to the feedback_url string resource.
        currentURL = getString(R.string.feedback_url) + BuildConfig.VERSION_NAME
        // The checkbox starts fully transparent and fades in over 300 ms.
        feedback_contact_checkbox.alpha = 0f
        feedback_contact_checkbox
            .animate()
            .alpha(1f)
            .setDuration(300)

        // Taking the value from the field keeps the user's choice if the view is recreated while
        // this fragment instance lives. It defaults to checked.
        feedback_contact_checkbox.isChecked = contactChecked
        feedback_contact_checkbox.setOnCheckedChangeListener { _, isChecked ->
            contactChecked = isChecked
        }
        feedback_edit_text.addTextChangedListener(FeedbackTextWatcher(this))
        // Must stay equal to the 2048 in updateCharCount, or the counter will not reach zero at
        // the cap.
        feedback_edit_text.filters = arrayOf(InputFilter.LengthFilter(2048))

        updateCharCount(0)
        feedback_edit_text.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(feedback_edit_text, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen is left, since onViewCreated showed it.
        hideKeyboard()
    }

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(feedback_edit_text.windowToken, 0)
    }

    fun updateCharCount(count: Int) {
        // Shows the remaining and maximum character counts. With 48 characters typed the arguments
        // are 2000 and 2048, and at startup, with count 0, they are 2048 and 2048.
        feedback_count.text = resources.getString(R.string.feedback_count, 2048 - count, 2048)
    }
}
