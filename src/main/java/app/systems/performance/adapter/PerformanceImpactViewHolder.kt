/*
 * Row holder for the performance impact list. It inflates performance_impacts_entry_view into the
 * parent without attaching it and looks up the name, description and chart views once, so each
 * bind reuses them. The parent is kept so binding can reach resources.
 */
package app.systems.performance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.ui.common.components.performance.PerformanceImpactChart

class PerformanceImpactViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater
                .from(parent.context)
                .inflate(R.layout.performance_impacts_entry_view, parent, false)) {

    val nameView: TextView = itemView.findViewById(R.id.performance_impact_entry_name)
    val descriptionView: TextView = itemView.findViewById(R.id.performance_impact_entry_description)
    val chartView: PerformanceImpactChart = itemView.findViewById(R.id.performance_impact_entry_chart)
}
