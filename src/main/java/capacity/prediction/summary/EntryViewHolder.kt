/*
 * Row holder for one system entry: it inflates capacity_prediction_entry_view and keeps its name,
 * description and details views for SummaryListAdapter to fill.
 */
package capacity.prediction.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.ui.common.components.overview.CapacityPredictionDetailsView

class EntryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.capacity_prediction_entry_view, parent, false),
) {
    /**
     * The child views are found once here, so each bind does no view searches.
     */
    val name: TextView = itemView.findViewById(R.id.capacity_prediction_entry_name)
    val description: TextView = itemView.findViewById(R.id.capacity_prediction_entry_description)
    val details: CapacityPredictionDetailsView = itemView.findViewById(R.id.capacity_prediction_entry_viewholder)
}
