package app.ui.connectivity

import android.view.View
import app.observers.DorvaRiaArgs
import com.emc.cloudiq.R
import com.emc.cloudiq.ui.common.components.overview.HealthScoreCountView
import h.h.b.f_2

/**
 * Click listener for a health count in the overview
 * Loads the systems graph filtered by the health state [filterOption]
 */
class HealthCountClickListener(
	val countView: HealthScoreCountView,
	val filterOption: String
) : View.OnClickListener
{
	override fun onClick(view: View?)
	{
		val bundle = DorvaRiaArgs.Builder()
			.setFilterField("healthState")
			.setFilterOption(filterOption)
			.build()
			.toBundle()

		// navigate only while the overview is the current destination
		f_2.r(countView).apply {
			// A null destination fails the comparison, so navigation is skipped then as well.
			if (d()?.g == R.id.overview_destination)
			{
				h(R.id.systems_graph, bundle, null)
			}
		}
	}
}
