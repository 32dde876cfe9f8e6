/*
 * Shows one health issue as a card. It inflates health_issue, and bind fills in the category,
 * HTML-rendered description and resolution, a coloured impact number and a relative timestamp. It
 * then applies the issue's stored expansion state. setExpanded rotates the arrow and shows or
 * removes the resolution section, and does nothing while expansionLocked is set. Rows are built by
 * IssueAdapter, which may lock a lone card.
 */
package app.ui.health

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import app.observers.NavigationHelper
import app.ui.TimeAgoFormatter
import com.emc.cloudiq.R
import com.emc.cloudiq.models.systemsList.health.HealthIssue


class IssueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    //when locked, setExpanded leaves the view unchanged
    var expansionLocked: Boolean = false

    private fun setCategory(category: String?) {
        val categoryView = findViewById<TextView>(R.id.health_issue_category)
        categoryView.text = category
    }

    private fun setDescription(description: String) {
        // Legacy-mode HTML parsing keeps the markup's links; LinkMovementMethod makes them
        // tappable inside the text view.
        val descriptionButtonsSpanned = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val descriptionView = findViewById<TextView>(R.id.health_issue_description)
        descriptionView.text = descriptionButtonsSpanned
        descriptionView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setResolution(resolution: String) {
        val resolutionButtonsSpanned = HtmlCompat.fromHtml(resolution, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val resolutionView = findViewById<TextView>(R.id.health_issue_resolution)
        resolutionView.text = resolutionButtonsSpanned
        resolutionView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setTimestamp(timestamp: Long) {
        findViewById<TextView>(R.id.health_issue_relative_timestamp).text = TimeAgoFormatter.format(timestamp)
    }

    fun bind(issue: HealthIssue) {
        //bind the values from the issue
        setCategory(issue.category)
        setDescription(issue.description)
        setResolution(issue.resolution)
        val impactValue = issue.impact
        val impactHealthState = issue.healthState

        val impactView = findViewById<TextView>(R.id.health_issue_impact)
        // Impact colour ignores uncertainty here (false), unlike the score card's impact pages.
        impactView.text = impactValue.toString()

        val impactColor = NavigationHelper.getHealthColor(impactHealthState, context, false)
        impactView.setTextColor(impactColor)

        setTimestamp(issue.timestamp)
        // Both states are applied explicitly, so rebinding a recycled view resets the arrow and
        // resolution visibility.
        if (issue.isExpanded) {
            setExpanded(true)
        } else {
            setExpanded(false)
        }
    }

    fun setExpanded(expanded: Boolean) {
        if (!expansionLocked) {
            if (expanded) {
                //Expand view and arrow
                val expandArrow = findViewById<TextView>(R.id.health_issue_expand_arrow)
                expandArrow.let {
                    // A 180° turn flips the arrow to show the card can collapse.
                    expandArrow.rotation = 180f
                }
                findViewById<ConstraintLayout>(R.id.health_issue_resolution_layout).visibility = View.VISIBLE
            } else {
                val expandArrow = findViewById<TextView>(R.id.health_issue_expand_arrow)

                expandArrow.let {
                    expandArrow.rotation = 0f
                }

                // GONE removes the section from layout, so the collapsed row shrinks rather than
                // leaving a gap.
                findViewById<ConstraintLayout>(R.id.health_issue_resolution_layout).visibility = View.GONE
            }
        }
    }

    init {
        // Attaches the health_issue layout as children; every findViewById in this class depends
        // on it.
        inflate(context, R.layout.health_issue, this)

    }
}
