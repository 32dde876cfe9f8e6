package app.ui.connectivity

import android.view.View
import app.observers.SystemsGraphArgs
import com.emc.cloudiq.R
import com.emc.cloudiq.ui.common.components.overview.HealthScoreCountView
import androidx.navigation.Navigation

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
		val bundle = SystemsGraphArgs.Builder()
			.setFilterField("healthState")
			.setFilterOption(filterOption)
			.build()
			.toBundle()

		// navigate only while the overview is the current destination
		Navigation.findNavController(countView).apply {
			// A null destination fails the comparison, so navigation is skipped then as well.
			if (currentDestination?.id == R.id.overview_destination)
			{
				navigate(R.id.systems_graph, bundle, null)
			}
		}
	}
}
