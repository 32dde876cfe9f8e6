/*
 * Inflates the performance impact title layout into itself. setTitle looks up the title text view
 * on each call and sets its text.
 */
package app.performance.view

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emc.cloudiq.R

class PerfImpactTitleView(context: Context) : ConstraintLayout(context)
{
	init
	{
		inflate(context, R.layout.performance_impact_title, this)
	}

	fun setTitle(title: String)
	{
		findViewById<TextView>(R.id.perf_impact_title_text).text = title
	}
}
