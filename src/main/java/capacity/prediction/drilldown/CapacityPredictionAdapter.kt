package capacity.prediction.drilldown

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.widgets.SystemCardView
import app.ui.widgets.ContentViewHolder
import com.emc.cloudiq.models.overview.CapacityPredictionEntry

/**
 * Pages entries into SystemCardView cells; every cell shows the predicted-full figure for the
 * category given here.
 */
class CapacityPredictionAdapter(private val category: String) :
    PagedListAdapter<CapacityPredictionEntry, ContentViewHolder<CapacityPredictionEntry>>(DIFF_CALLBACK) {

    /**
     * getItem can return null for a placeholder; the calls below then skip it and bind receives
     * null.
     */
    override fun onBindViewHolder(holder: ContentViewHolder<CapacityPredictionEntry>, position: Int) {
        // make system summary details clickable
        getItem(position)?.systemSummary?.linkable = true

        // set view to display the correct category of prediction data
        getItem(position)?.capacityPrediction?.predictedFullCategory = category

        // The listener keeps the position, not the entry, so a click reads whatever item sits
        // there when it fires.
        holder.itemView.setOnClickListener(EntryClickListener(this, position))
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ContentViewHolder<CapacityPredictionEntry> {
        return ContentViewHolder(SystemCardView(parent.context))
    }

    // lets the click listener look up the entry at click time
    public override fun getItem(position: Int): CapacityPredictionEntry? {
        return super.getItem(position)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CapacityPredictionEntry> =
            object : DiffUtil.ItemCallback<CapacityPredictionEntry>() {
                override fun areItemsTheSame(
                    oldEntry: CapacityPredictionEntry,
                    entry: CapacityPredictionEntry,
                ): Boolean {
                    // Rows are matched by systemId; contents are compared by summary and
                    // prediction equality.
                    return oldEntry.systemId == entry.systemId
                }

                override fun areContentsTheSame(
                    oldEntry: CapacityPredictionEntry,
                    entry: CapacityPredictionEntry,
                ): Boolean {
                    return oldEntry.systemSummary == entry.systemSummary &&
                        oldEntry.capacityPrediction == entry.capacityPrediction
                }
            }
    }
}
