/*
 * Shows the devices for one connectivity status, with a count header and pull-to-refresh. The
 * status comes lazily from the navigation arguments and is used in three places: the adapter
 * state, the choice of header text, and every load request. setUpViews subscribes to the paged
 * list, the total count and the network status, then starts the first load. Each pull-to-refresh
 * repeats the same load. The base class hooks split the work: getLayoutId names the layout,
 * initViewModel gets the view model, and bindViews wires up the list and the refresh control.
 */
package com.emc.cloudiq.ui.overview.connectivity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.overview.connectivity.ConnectivityAdapter
import app.overview.connectivity.ConnectivityDrillDownArgs
import app.overview.connectivity.ConnectivityViewModel
import app.ui.ItemSpacingDecoration
import com.emc.cloudiq.R
import com.emc.cloudiq.models.common.NetworkStatus

class ConnectivityDrillDownFragment : BaseFragment() {

    private lateinit var viewModel: ConnectivityViewModel

    private val adapter = ConnectivityAdapter()

    private val statusArg: String? by lazy {
        arguments?.let { ConnectivityDrillDownArgs.fromBundle(it).connectivityCategory }
    }

    override fun setUpViews() {
        // The status is set on the adapter before each list is submitted, so rows are bound with
        // the current status.
        viewModel.pagedList.observe(viewLifecycleOwner, Observer { pagedList ->
            adapter.connectivityState = statusArg!!
            adapter.submitList(pagedList as PagedList<Any>)
        })
        viewModel.totalEntries.observe(
            viewLifecycleOwner,
            Observer(this@ConnectivityDrillDownFragment::updateCount))
        // The spinner shows only while the status is LOADING; every other status hides it.
        viewModel.networkStatus.observe(viewLifecycleOwner, object : Observer<NetworkStatus> {
            override fun onChanged(networkStatus: NetworkStatus) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.connectivity_refresh_layout)
                    .isRefreshing = networkStatus == NetworkStatus.LOADING
            }
        })
        viewModel.loadConnectivity(statusArg)
    }

    /**
     * The count is passed twice: once to pick the plural form and once as the format argument. For
     * example, 3 picks the "other" form, shown with 3. A status matching none of the four cases
     * leaves the header text as it is.
     */
    private fun updateCount(count: Int) {
        when (statusArg) {
            "CONNECTED" -> requireView().findViewById<TextView>(R.id.connectivity_status).text =
                resources.getQuantityString(R.plurals.connectivity_connected_status, count, count)
            "NOT_CONNECTED" -> requireView().findViewById<TextView>(R.id.connectivity_status).text =
                resources.getQuantityString(R.plurals.connectivity_not_connected_status, count, count)
            "NEVER_CONNECTED" -> requireView().findViewById<TextView>(R.id.connectivity_status).text =
                resources.getQuantityString(R.plurals.connectivity_never_connected_status, count, count)
            "INSTALLBASE_NEEDS_UPDATE" ->
                requireView().findViewById<TextView>(R.id.connectivity_status).text =
                    resources
                        .getQuantityString(R.plurals.connectivity_install_base_status, count, count)
        }
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model survives configuration changes of this
        // screen.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ConnectivityViewModel::class.java)
    }

    override fun bindViews(view: View) {
        requireView().findViewById<RecyclerView>(R.id.connectivity_rv)
            .addItemDecoration(ItemSpacingDecoration(requireContext(), 8))
        requireView().findViewById<SwipeRefreshLayout>(R.id.connectivity_refresh_layout)
            .setColorSchemeResources(R.color.blue)
        requireView().findViewById<SwipeRefreshLayout>(R.id.connectivity_refresh_layout)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // A refresh reloads with the same status argument as the first load.
                    viewModel.loadConnectivity(statusArg)
                }
            })
        requireView().findViewById<RecyclerView>(R.id.connectivity_rv).adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_connectivity_drill_down
    }

    companion object {
        private const val defaultIndex = 0
    }
}
