/*
 * Supplies the pages of HealthScoreCard's impact ViewPager2: one page per ImpactCategory, each a
 * ValueAndLabelView showing the category label and its impact value. The value is coloured from
 * the category's health state, and the single healthUncertain flag given at construction applies
 * to every page. Entries are read by position and never change after construction.
 */
package app.ui.health

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.observers.NavigationHelper
import com.emc.cloudiq.models.systemsList.health.ImpactCategory
import com.emc.cloudiq.ui.common.components.ValueAndLabelView

class ImpactAdapter(val entries: List<ImpactCategory>, val healthUncertain: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ImpactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateViewHolder only ever wraps a ValueAndLabelView.
         */
        var categoryView: ValueAndLabelView = view as ValueAndLabelView
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Smart cast; this adapter creates no other holder type.
        holder as ImpactViewHolder
        val item = entries[position]
        //set values
        val label = item.label
        val value = item.impact
        val status = item.healthState

        // The colour comes from this category's state; healthUncertain is shared by every page.
        val impactColor = NavigationHelper.getHealthColor(status, holder.categoryView.context, healthUncertain)

        //bind values
        holder.categoryView.setLabel(label)
        holder.categoryView.setLabelSize(16f)
        holder.categoryView.updateValue(value, false)
        holder.categoryView.setValueSize(24f)
        holder.categoryView.setValueColor(impactColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val valueAndLabelView = ValueAndLabelView(context)
        // ViewPager2 requires each page to match the pager in both dimensions.
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        valueAndLabelView.layoutParams = params

        return ImpactViewHolder(valueAndLabelView)
    }
}
