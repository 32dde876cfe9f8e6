/*
 * Lists performance-impact cards for the ids passed in through navigation arguments. The ids are
 * read once and lazily. bindViews sets up the header, the swipe refresh and the recycler only when
 * the id list is non-empty. setUpViews attaches observers for the card list and the network state,
 * then asks the view model to filter by the ids. Results come back through performanceLiveData
 * into the adapter, and the refresh spinner follows the LOADING state.
 */
package com.emc.cloudiq.ui.overview.performance.list

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.emc.cloudiq.R
import com.emc.cloudiq.models.common.NetworkStatus
import app.base.BaseFragment
import app.performance.cards.PerformanceCardAdapter
import app.systems.performance.viewmodel.PerformanceImpactsDrillDownFragmentArgs
import app.systems.performance.viewmodel.PerformanceViewModel
import app.ui.ItemSpacingDecoration

class PerformanceImpactsDrillDownFragment : BaseFragment() {
    private val adapter = PerformanceCardAdapter()

    private lateinit var viewModel: PerformanceViewModel

    /**
     * This is computed on first use and then reused. The not-null assertion throws if the fragment
     * has no arguments bundle.
     */
    private val ids by lazy {
        val args = arguments
        val safeArgs = PerformanceImpactsDrillDownFragmentArgs.fromBundle(args!!)
        return@lazy safeArgs.ids.toList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_performance_drill_down
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(PerformanceViewModel::class.java)
    }

    override fun bindViews(view: View) {
        // The header, the refresh listener and the recycler adapter are set only for a non-empty
        // id list.
        if (ids.isNotEmpty()) {
            // The count format is filled with the number of ids, so three ids pass 3 into the
            // string resource.
            requireView().findViewById<TextView>(R.id.perf_impact_count).text = java.lang.String.format(getString(R.string.perf_impacts_count), ids.size)

            requireView().findViewById<SwipeRefreshLayout>(R.id.perf_impacts_refresh_layout).setColorSchemeResources(R.color.blue)
            // Pulling to refresh reissues the same id filter. The network-state observer below
            // clears the spinner once the status leaves LOADING.
            requireView().findViewById<SwipeRefreshLayout>(R.id.perf_impacts_refresh_layout).setOnRefreshListener {
                viewModel.filterByIds(ids)
            }

            adapter.navigateViaActivity = true
            requireView().findViewById<RecyclerView>(R.id.perf_impacts_rv).addItemDecoration(
                ItemSpacingDecoration(requireContext(), 8)
            )
            requireView().findViewById<RecyclerView>(R.id.perf_impacts_rv).adapter = adapter
        }
    }

    override fun setUpViews() {
        // Each emitted list is handed to the adapter, which replaces what it currently displays.
        viewModel.performanceLiveData.observe(this.viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
        viewModel.performanceNetworkState.observe(this.viewLifecycleOwner, Observer {
            val status: NetworkStatus = it
            // The spinner is on only while the status is LOADING, and every other status hides it.
            requireView().findViewById<SwipeRefreshLayout>(R.id.perf_impacts_refresh_layout).isRefreshing = status == NetworkStatus.LOADING
        })
        // This starts the first load only after both observers are attached, so its results reach
        // the list and the spinner.
        viewModel.filterByIds(ids)
    }
}
