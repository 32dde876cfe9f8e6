/*
 * Builds the health-details panel from a SystemHealthIssuesModel: it inflates the layout, shows
 * the issue count, optionally reveals a warning callout, and fills the issue RecyclerView with an
 * IssueAdapter. The same issue list and adapter are handed to IssueShareHandler, which an
 * ItemTouchHelper attaches to that list for swipes. The sort slider is hidden when there is
 * exactly one issue. Otherwise the owner sets onSortChanged and calls setupSort once to pick the
 * initial choice; later user changes are then reported through the listener.
 */
package app.ui.health

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.models.systemsList.health.SystemHealthIssuesModel

class HealthDetailsView(context: Context, data: SystemHealthIssuesModel) : ConstraintLayout(context, null, 0) {

    /**
     * Null means slider changes are silently dropped; it is read at change time, so it may be
     * assigned before or after setupSort.
     */
    var onSortChanged: OnSortChangedListener? = null

    init {
        ViewGroup.inflate(context, R.layout.system_health_details, this)


        setCount(data.content.size)
        // A single issue has nothing to reorder, so the slider is removed from the layout.
        if (data.content.size == 1) {
            findViewById<RadioGroup>(R.id.health_details_slider).visibility = View.GONE
        }

        if (data.warning != null) {
            val warning = data.warning
            findViewById<TextView>(R.id.health_details_warning_icon).visibility = View.VISIBLE
            // The warning icon and the callout's close control share one listener class, told
            // apart only by the integer passed first.
            findViewById<TextView>(R.id.health_details_warning_icon).setOnClickListener(
                    HealthDetailsWarningClickListener(
                            0,
                            this
                    )
            )

            val calloutTextView = findViewById<TextView>(R.id.health_details_callout_text)
            calloutTextView.text = warning
            findViewById<TextView>(R.id.health_details_callout_close).setOnClickListener(
                    HealthDetailsWarningClickListener(
                            1,
                            this
                    )
            )

        }

        //this is where the issues get injected
        val issueList = data.content
        val systemName = data.systemName

        val itemDivider = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
        )
        findViewById<RecyclerView>(R.id.health_details_issue_list).addItemDecoration(
                itemDivider
        )

        val adapter = IssueAdapter(issueList)
        findViewById<RecyclerView>(R.id.health_details_issue_list).adapter = adapter

        // Gets the same list and adapter the RecyclerView shows, so swipe positions line up with
        // the displayed rows.
        val swipeCallback = IssueShareHandler(this, issueList, systemName, adapter)
        ItemTouchHelper(swipeCallback).attachToRecyclerView(
                findViewById(R.id.health_details_issue_list)
        )
    }

    private fun setCount(count: Int) {
        findViewById<TextView>(R.id.health_details_issue_count).text = context.getString(R.string.health_details_issue_count, count)
    }

    fun setupSort(sortBySeverity: Boolean) {
        if (sortBySeverity) {
            // This runs before the listener below is installed, so the initial selection never
            // calls onSortChanged; when false, the layout's default checked button is kept.
            findViewById<RadioGroup>(R.id.health_details_slider).check(findViewById<RadioButton>(R.id.health_details_slider_severity).id)
        }
        val sliderGroup = findViewById<RadioGroup>(R.id.health_details_slider)
        sliderGroup.setOnCheckedChangeListener { group, checkedId ->
            val sortBySeverity = checkedId == findViewById<RadioButton>(R.id.health_details_slider_severity).id
            onSortChanged?.onSortChanged(sortBySeverity)
        }
    }
    interface OnSortChangedListener {
        fun onSortChanged(sortBySeverity: Boolean)
    }
}
