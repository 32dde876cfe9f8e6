package app.ui.health

import android.view.View
import android.view.ViewGroup
import com.emc.cloudiq.R

/**
 * Warning callout of the health details views: action 0 (the warning icon) shows the callout,
 * action 1 (its close button) hides it.
 */
class HealthDetailsWarningClickListener(private val action: Int, private val view: ViewGroup) : View.OnClickListener {
    override fun onClick(v: View) {
        view.findViewById<View>(R.id.health_details_callout).visibility =
            if (action == 0) View.VISIBLE else View.GONE
    }
}
