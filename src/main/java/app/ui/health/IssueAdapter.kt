/*
 * Binds HealthIssue items to IssueView rows in the health-details list. Each row gets a click
 * listener on its arrow that toggles the issue's expansion through IssueExpandListener. The holder
 * also exposes the row's inner content layout, which SwipeCallback moves during swipes. When the
 * list holds exactly one issue, that card is locked, its arrow is hidden and its resolution area
 * gets the primary background.
 */
package app.ui.health

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.models.systemsList.health.HealthIssue

class IssueAdapter(private var issueList: List<HealthIssue>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    class IssueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inner card that SwipeCallback translates, so only the content slides while the row
         * itself stays in place.
         */
        val contentLayout = view.findViewById<ConstraintLayout>(R.id.health_issue_content)

        val issueView: IssueView = view as IssueView

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val issueView = IssueView(context)

        // Width fills the list; height wraps, so a row grows and shrinks as its resolution section
        // is shown or hidden.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        issueView.layoutParams = params

        return IssueViewHolder(issueView)
    }

    override fun getItemCount(): Int {
        return issueList.size
    }

    /**
     * A recycled view gets fresh data, expansion state and a listener bound to this item, so it
     * never carries an earlier issue's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as IssueViewHolder
        val issueView = holder.issueView

        val item = issueList[position]
        //bind values
        issueView.bind(item)

        //set an event listener on the expand button
        issueView.findViewById<TextView>(R.id.health_issue_expand_arrow).setOnClickListener(IssueExpandListener(item, issueView))

        // The lock is set after bind, so the expansion state bind just applied stays fixed from
        // here on.
        if (itemCount == 1) {
            //lock the expansion of the lone card
            issueView.expansionLocked = true
            issueView.findViewById<TextView>(R.id.health_issue_expand_arrow).visibility = View.GONE
            //give the resolution layout of the lone issue the primary background
            issueView.findViewById<ConstraintLayout>(R.id.health_issue_resolution_layout).setBackgroundColor(ContextCompat.getColor(issueView.context, R.color.background_primary))
        }
    }


}
