/*
 * Drives the overview performance card. It first shows a summary panel whose click opens the
 * drill-down list, then switches to a pager of cards once card entries arrive. performanceSummary
 * supplies the title, the count and the ids that the click navigates with. performanceCards hides
 * the summary, shows the entries group and diffs its entries into the pager adapter. That adapter
 * exists between bindViews and releaseViews, and the observers reach it only through a safe call.
 */
package com.emc.cloudiq.ui.overview.performance.summary

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import com.emc.cloudiq.R
import com.emc.cloudiq.models.overview.PerformanceSummaryImpacts
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.overview.BaseOverviewViewModelFragment
import app.overview.OverviewToPerfImpactsDirections
import app.observers.NavigationHelper
import app.systems.performance.adapter.PerformanceDiffCallback
import app.systems.performance.adapter.PerformanceImpactAdapter
import app.ui.DensityUtils

class PerformanceImpactsFragment:BaseOverviewViewModelFragment() {
    companion object {
        /**
         * This is declared as an extension in the companion so that both observers can call it
         * directly. It formats the title resource with the total count of matching objects.
         */
        fun PerformanceImpactsFragment.updateTitle(totalMatchingObjects:Int) {
            val titleView = requireView().findViewById<TextView>(R.id.overview_performance_title)
            titleView.text = this.resources.getString(R.string.overview_performance_title,totalMatchingObjects)
        }
    }

    /**
     * It is nullable because it is created in bindViews and cleared in releaseViews.
     */
    private var pagerAdapter: PerformanceImpactAdapter? = null
    /**
     * Stays empty until performanceSummary arrives. A click before that navigates with no ids.
     */
    private var ids = emptyArray<String>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_overview_performance
    }

    override fun bindViews(view: View) {
        pagerAdapter = PerformanceImpactAdapter()

        requireView().findViewById<ConstraintLayout>(R.id.overview_performance_summary).setOnClickListener {
            // The ids are read when the click happens, so the latest summary's ids are sent.
            val action = OverviewToPerfImpactsDirections(ids, null)
            NavigationHelper.navigate(this, R.id.overview_destination, action)
        }

        val pager = requireView().findViewById<ViewPager2>(R.id.overview_performance_pager)
        pager.adapter = pagerAdapter
        // Both margins are given in dp and converted to pixels for the device density.
        NavigationHelper.setPageMargins(pager, DensityUtils.dpToPx(requireContext(), 16), DensityUtils.dpToPx(requireContext(), 8))

        // The tab layout acts only as page-indicator dots. TabClickBlocker makes each dot
        // non-clickable, so pages change only by swiping.
        TabLayoutMediator(requireView().findViewById(R.id.overview_performance_dots), pager, TabClickBlocker).attach()
    }

    override fun setUpViews() {
        viewModel.performanceSummary.observe(this.viewLifecycleOwner, Observer {
            if (it != null) {
                updateTitle(it.totalMatchingObjects)
                requireView().findViewById<TextView>(R.id.overview_performance_summary_count).text = it.totalMatchingObjects.toString()
                val summaryEntries = it.entries
                // This expects at least one entry whose first content item is a
                // PerformanceSummaryImpacts. An empty list throws an index exception, and any
                // other content type throws a ClassCastException.
                val firstEntry = summaryEntries[0]
                val impacts = firstEntry.content[0] as PerformanceSummaryImpacts
                ids = impacts.ids.toTypedArray()
            }
        })

        viewModel.performanceCards.observe(this.viewLifecycleOwner,Observer {
            // Null or empty cards leave the summary panel showing.
            if (it != null && !it.entries.isEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.overview_performance_summary).visibility = View.GONE
                requireView().findViewById<Group>(R.id.overview_performance_entries).visibility = View.VISIBLE
                updateTitle(it.totalMatchingObjects)
                pagerAdapter?.let { adapter ->
                    val newEntries = it.entries
                    // The diff compares the adapter's current entries with the new ones, and the
                    // true flag turns on move detection.
                    val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(PerformanceDiffCallback(adapter.entries, newEntries), true) // calculate diff
                    // The entries are swapped before dispatching, so the adapter already reports
                    // the new items when it is notified.
                    adapter.entries = newEntries
                    diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter)) // refresh
                }
                // Only exactly one matching object hides the dots. A count of 1 gives GONE, while
                // 0 or 2 and above give VISIBLE.
                if(it.totalMatchingObjects == 1){
                    requireView().findViewById<TabLayout>(R.id.overview_performance_dots).visibility = View.GONE
                } else {
                    requireView().findViewById<TabLayout>(R.id.overview_performance_dots).visibility = View.VISIBLE
                }
            }
        })
    }

    override fun releaseViews() {
        // Once the reference is cleared, the card observer's safe call skips diffing until
        // bindViews creates a new adapter.
        this.pagerAdapter = null
    }
}
