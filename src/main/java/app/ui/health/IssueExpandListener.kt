/*
 * Toggles the issue's isExpanded flag on click and pushes it to the row; keeping the flag on the
 * model lets IssueView.bind restore it when the row is recycled.
 */
package app.ui.health

import android.view.View
import com.emc.cloudiq.models.systemsList.health.HealthIssue

class IssueExpandListener(private val issue: HealthIssue, private val issueView: IssueView) : View.OnClickListener {
    override fun onClick(v: View?) {
        issue.isExpanded = !issue.isExpanded
        issueView.setExpanded(issue.isExpanded)
    }
}
