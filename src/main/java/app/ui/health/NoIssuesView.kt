/*
 * Builds the no-issues panel of health details. When the model has a warning, it shows a warning
 * icon and callout text. The check mark is coloured green only when health is known to be certain.
 */
package app.ui.health

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.emc.cloudiq.R
import com.emc.cloudiq.models.systemsList.health.SystemHealthIssuesModel

class NoIssuesView(context: Context, data: SystemHealthIssuesModel) :
	ConstraintLayout(context, null, 0)
{
	init
	{
		inflate(context, R.layout.system_health_details_no_issues, this)

		// Without a warning, the icon keeps its layout visibility and no listeners are attached.
		if (data.warning != null)
		{
			val warning: String = data.warning

			// The icon and the callout close button get listeners built with 0 and 1 respectively,
			// both bound to this view.
			findViewById<TextView>(R.id.health_details_no_issue_warning_icon).apply {
				visibility = View.VISIBLE
				setOnClickListener(HealthDetailsWarningClickListener(0, this@NoIssuesView))
			}

			findViewById<TextView>(R.id.health_details_no_issue_callout_text).text = warning

			findViewById<TextView>(R.id.health_details_no_issue_callout_close).setOnClickListener(
				HealthDetailsWarningClickListener(1, this@NoIssuesView)
			)
		}

		// Any value other than false, including null, gets the uncertain colour.
		if (data.isHealthUncertain == false)
		{
			findViewById<TextView>(R.id.health_details_no_issue_check)
				.setTextColor(ContextCompat.getColor(context, R.color.green))
		}
		else
		{
			findViewById<TextView>(R.id.health_details_no_issue_check)
				.setTextColor(ContextCompat.getColor(context, R.color.score_uncertain))
		}
	}
}
