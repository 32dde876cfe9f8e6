/*
 * Shows each Filter as a checkbox row and writes checkbox changes straight back into the list the
 * adapter holds. Each bind attaches a fresh FilterCheckListener with the row position, which sets
 * selected on that same list entry, so callers read the user's choices from filters.
 */
package app.systems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.models.common.Filter

class FilterAdapter(var filters: ArrayList<Filter>) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    override fun getItemCount(): Int {
        return filters.size
    }

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: AppCompatCheckBox = itemView.findViewById(R.id.filter_item_checkbox)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.checkBox.text = filters[position].name
        // a recycled holder still carries the listener of the filter it showed before
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = filters[position].selected
        // The position is captured at bind time; the listener keeps writing to that index until
        // the row is bound again.
        holder.checkBox.setOnCheckedChangeListener(FilterCheckListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_checkbox, parent, false)

        return FilterViewHolder(view)
    }
}
