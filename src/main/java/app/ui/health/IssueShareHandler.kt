/*
 * When a health issue row is swiped, shares that issue as plain text through the system chooser.
 * It then collapses the issue if the list holds more than one and redraws the row.
 */
package app.ui.health

import android.content.Intent
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.models.systemsList.health.HealthIssue

class IssueShareHandler(
	val view: HealthDetailsView,
	val issues: List<HealthIssue>,
	val shareHeader: String?,
	val adapter: IssueAdapter
) : SwipeCallback()
{
	override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int)
	{
		if (issues.isNotEmpty())
		{
			// Indexes issues by the swiped row's adapter position, so the list must follow the
			// adapter's order.
			val issue: HealthIssue = issues[holder.adapterPosition]
			val format: String = view.context.getString(R.string.share_issue_message)

			// HTML in the description and resolution is turned into plain text before filling the
			// message format along with the header.
			val messageText: String = String.format(
				format,
				shareHeader,
				HtmlCompat.fromHtml(issue.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
				HtmlCompat.fromHtml(issue.resolution, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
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

			if (issues.size > 1)
			{
				issue.isExpanded = false
			}
		}

		// This runs even when the list is empty, so the swiped row is always redrawn in place.
		adapter.notifyItemChanged(holder.adapterPosition)
	}
}
