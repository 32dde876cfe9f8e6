/*
 * Renders either capacity summary cards or system entry rows, chosen by the public viewType field:
 * 0 shows summaryEntries, any other value shows entries. Because getItemViewType returns that
 * field for every position, all rows share one holder type, and callers must set viewType together
 * with the matching list before notifying the adapter. Summary cards are rebuilt from scratch on
 * each bind: a title TextView goes at the top left, then one ValueAndLabelView per content item in
 * a horizontal ConstraintLayout chain. Entry rows fill an EntryViewHolder and navigate on tap.
 */
package capacity.prediction.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.models.overview.CapacityPredictionEntry
import com.emc.cloudiq.models.overview.CapacityPredictionSummaryEntry
import com.emc.cloudiq.ui.common.components.ValueAndLabelView

class SummaryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 0 selects summary mode; the same value feeds getItemViewType and onCreateViewHolder.
     */
    @JvmField var viewType: Int = 0
    @JvmField var summaryEntries: List<CapacityPredictionSummaryEntry>? = null
    @JvmField var entries: List<CapacityPredictionEntry>? = null

    override fun getItemCount(): Int {
        return if (viewType == 0) {
            summaryEntries?.size ?: 0
        } else {
            entries?.size ?: 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CapacityPredictionViewHolder -> {
                // Throws if summaryEntries is null while a holder of this type is bound.
                val entry = summaryEntries!![position]

                holder.highlightGiven = false
                // Holders are recycled, so the old title, value views and highlight state are
                // cleared before rebuilding.
                holder.layout.removeAllViews()
                holder.valueViews = ArrayList()
                holder.category = entry.objectType

                holder.textView = TextView(holder.itemView.context).apply {
                    text = entry.title
                }

                // A generated id lets the ConstraintSet constraints below refer to this view added
                // in code.
                holder.textView.id = View.generateViewId()
                holder.textView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.gray_mid))
                holder.textView.textSize = 15f
                holder.layout.addView(holder.textView)

                // Cloning after addView captures the new title, which is then pinned to the
                // parent's top start corner.
                val textSet = ConstraintSet()
                textSet.clone(holder.layout)
                textSet.connect(holder.textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                textSet.connect(holder.textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                textSet.applyTo(holder.layout)

                for (content in entry.content) {
                    // Example: for content WEEK 2, DAY 0, FULL 3, DAY 1, only FULL 3 is
                    // highlighted.
                    var highlighted = false

                    // Only the first DAY or FULL item with a count above 0 is highlighted. highlightGiven stays
                    // true afterwards, so later matches are not highlighted.
                    if (!holder.highlightGiven && content.count > 0
                        && (content.category == "DAY" || content.category == "FULL")
                    ) {
                        holder.highlightGiven = true
                        highlighted = true
                    }

                    val predictionCount = ValueAndLabelView(holder.itemView.context)
                    predictionCount.setLabel(content.label)
                    predictionCount.updateValue(content.count, highlighted)
                    predictionCount.id = View.generateViewId()

                    holder.valueViews.add(predictionCount)
                    holder.layout.addView(predictionCount)

                    // apply onclick listener for cases where the system count is > 0
                    if (content.count > 0) {
                        // Only a positive count gets a click listener; a zero count gets none.
                        predictionCount.setOnClickListener(CapacityCountClickListener(holder, content))
                    } else {
                        predictionCount.setOnClickListener(null)
                    }
                }

                val chainSet = ConstraintSet()
                chainSet.clone(holder.layout)

                // items collects the value view ids in content order for the chain call below.
                val size = holder.valueViews.size
                val items = IntArray(size)

                for (i in holder.valueViews.indices) {
                    items[i] = holder.valueViews[i].id
                    // Every value view sits directly below the title.
                    chainSet.connect(items[i], ConstraintSet.TOP, holder.textView.id, ConstraintSet.BOTTOM)

                    // For three views a, b, c: a starts at the parent, a's end links to b's start
                    // and b's start back to a's end, then b's end links to c's start.
                    if (i == 0) {
                        chainSet.connect(items[i], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    } else {
                        chainSet.connect(
                            holder.valueViews[i - 1].id,
                            ConstraintSet.END,
                            holder.valueViews[i].id,
                            ConstraintSet.START,
                        )

                        if (i != holder.valueViews.size - 1) {
                            chainSet.connect(
                                holder.valueViews[i].id,
                                ConstraintSet.START,
                                holder.valueViews[i - 1].id,
                                ConstraintSet.END,
                            )
                        }
                    }
                }

                // A chain needs at least two views, so an entry with fewer than two content items
                // throws during bind. Spread-inside puts the first and last views at the edges.
                chainSet.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT, items, null, ConstraintSet.CHAIN_SPREAD_INSIDE)

                // None of the constraints take effect until they are applied to the layout.
                chainSet.applyTo(holder.layout)
            }
            is EntryViewHolder -> {
                // Throws if entries is null while in entry mode.
                val entry = entries!![position]

                holder.name.text = entry.systemSummary.title
                holder.description.text = entry.systemSummary.description
                holder.details.setupViews(entry.capacityPrediction)
                // The listener holds the entry itself, so a tap always opens the entry that was
                // bound to this row.
                holder.itemView.setOnClickListener(SystemClickListener(entry))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Summary cards inflate capacity_prediction_summary_view here; any non-zero type uses
        // EntryViewHolder, which inflates its own layout.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.capacity_prediction_summary_view, parent, false)
            CapacityPredictionViewHolder(view)
        } else {
            EntryViewHolder(parent)
        }
    }
}
