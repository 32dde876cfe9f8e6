package app.ui.health

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.models.systemsList.health.HealthIssue
import h.h.b.f_2

/**
 * Swipe handler that shares an issue's description and resolution as plain text through a share
 * chooser.
 */
class IssueShareHandler(
	val view: HealthDetailsView,
	val issues: List<HealthIssue>,
	val shareHeader: String,
	val callback: IssueAdapter
) : SwipeCallback()
{
	override fun i(holder: RecyclerView.ViewHolder, position: Int)
	{
		if (issues.isNotEmpty())
		{
			val issue: HealthIssue = issues[holder.e()]
			val format: String = view.context.getString(R.string.share_issue_message)

			val messageText: String = String.format(
				format,
				shareHeader,
				f_2.s(issue.description, 0).toString(),
				f_2.s(issue.resolution, 0).toString(),
			)
			val shareMessageIntent: Intent = Intent().apply {
				action = Intent.ACTION_SEND
				putExtra(Intent.EXTRA_TEXT, messageText)
				type = "text/plain"
			}
			view.context.startActivity(Intent.createChooser(
				shareMessageIntent,
				view.context.getString(R.string.share_issue_title))
			)

			// The shared issue is collapsed only when the list has more than one issue; a single
			// issue keeps its expanded state.
			if (issues.size > 1)
			{
				issue.isExpanded = false
			}
		}

		// This runs even when the list is empty, so the callback always gets the swiped position.
		callback.d(holder.e())
	}
}
