/*
 * Fills the alert details screen from each AlertDetails emission. It sets the message and
 * description, adds one title/value row per property, and sets a severity label and colour. After
 * that it shows the content group. The progress bar is hidden on every emission, whether details
 * arrived or not. All lookups go through requireView, so the fragment's view must exist when a
 * value arrives.
 */
package app.alerts.details

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.emc.cloudiq.R
import com.emc.cloudiq.models.alerts.AlertDetails
import com.emc.cloudiq.ui.alerts.details.AlertDetailsFragment

/**
 * Observer to handle clients alert details content
 *
 * @property fragment alert details fragment
 */
class AlertDetailsObserver<T>(private val fragment: AlertDetailsFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // A null emission (a failed load) leaves previous content and only hides the progress bar.
        val alertDetails = it as AlertDetails?
        alertDetails?.let {
            fragment.requireView().findViewById<TextView>(R.id.alert_details_message).text = it.message
            fragment.requireView().findViewById<TextView>(R.id.alert_details_description).text = it.description
            // Old rows are cleared first, so a repeated emission replaces the property rows
            // instead of adding to them.
            fragment.requireView().findViewById<LinearLayout>(R.id.alert_details_items_layout).removeAllViews()
            // Rows are added in the iteration order of properties, one per title/value pair.
            for ((title, value) in it.properties) {
                // The ScrollView is passed only so the row's layout params resolve; attachToRoot
                // is false because addView below puts the row in the items layout.
                val child = fragment.layoutInflater.inflate(R.layout.item_alert_details, fragment.requireView().findViewById<ScrollView>(R.id.alert_details_parent), false)
                // A colon is appended, e.g. a title "Status" shows as "Status:".
                child.findViewById<TextView>(R.id.alert_details_item_title).text = String.format("%s:", title)
                child.findViewById<TextView>(R.id.alert_details_item_info).text = value
                fragment.requireView().findViewById<LinearLayout>(R.id.alert_details_items_layout).addView(child)
            }
            // Only these four exact uppercase strings match. Any other severity, a different case
            // included, leaves the severity text and colour as the layout or an earlier emission
            // set them.
            when (it.severity) {
                "CRITICAL" -> {
                    val severity = fragment.requireView().findViewById<TextView>(R.id.alert_details_severity_tv)
                    severity.text = fragment.requireActivity().getString(R.string.alert_critical)
                    severity.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.alert_critical))
                }
                "ERROR" -> {
                    val severity = fragment.requireView().findViewById<TextView>(R.id.alert_details_severity_tv)
                    severity.text = fragment.requireActivity().getString(R.string.alert_error)
                    severity.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.alert_error))
                }
                "WARNING" -> {
                    val severity = fragment.requireView().findViewById<TextView>(R.id.alert_details_severity_tv)
                    severity.text = fragment.requireActivity().getString(R.string.alert_warning)
                    severity.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.alert_warning))
                }
                "INFO" -> {
                    val severity = fragment.requireView().findViewById<TextView>(R.id.alert_details_severity_tv)
                    severity.text = fragment.requireActivity().getString(R.string.alert_info)
                    severity.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.alert_info))
                }
            }
            // Content appears only once non-null details arrive.
            fragment.requireView().findViewById<Group>(R.id.alert_details_group).visibility = View.VISIBLE
        }
        // Outside the let, so a null emission also ends the progress state.
        fragment.requireView().findViewById<ProgressBar>(R.id.alert_details_progress).visibility = View.GONE
    }
}
