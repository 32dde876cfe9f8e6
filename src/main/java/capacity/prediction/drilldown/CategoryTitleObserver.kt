/*
 * Puts each non-null title into the fragment's capacity_category text view; a null title is
 * ignored, so the previous text stays on screen.
 */
package capacity.prediction.drilldown

import android.widget.TextView
import androidx.lifecycle.Observer
import com.emc.cloudiq.R
import com.emc.cloudiq.ui.overview.capacity.list.CapacityPredictionDrillDownFragment

class CategoryTitleObserver(private val fragment: CapacityPredictionDrillDownFragment) : Observer<String?> {

    override fun onChanged(title: String?) {
        if (title != null) {
            // requireView throws IllegalStateException when the fragment's view has not been
            // created or was already destroyed.
            val toolbarText = fragment.requireView().findViewById<TextView>(R.id.capacity_category)
            toolbarText.text = title
        }
    }
}
