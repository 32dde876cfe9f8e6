/*
 * Handles clicks on a performance impact row by opening that entry's system details with the
 * "PERFORMANCE" tag. The view's context must be a SingleActivity, or the cast throws.
 */
package app.systems.performance.adapter

import android.view.View
import com.emc.cloudiq.SingleActivity
import com.emc.cloudiq.models.overview.PerformanceImpactEntry

 class PerformanceClickListener(private val entry: PerformanceImpactEntry) : View.OnClickListener {

        override fun onClick(view: View) {

            val activity = view.context as SingleActivity
            activity.navigator.openSystemDetails(entry.id, "PERFORMANCE")
        }
    }
