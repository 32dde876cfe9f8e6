/*
 * Shows a pull-to-refresh list of capacity prediction entries for one category. onCreate builds a
 * prediction view model scoped to this fragment and a session view model scoped to the activity,
 * both from the same factory. onViewCreated then sets up the list and the refresh gesture and
 * attaches four observers, each of which is handed the fragment itself. The category and object
 * type are read lazily from the navigation arguments through a small supplier class. The adapter
 * exists only when a category argument is present.
 */
package com.emc.cloudiq.ui.overview.capacity.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import capacity.prediction.drilldown.CapacityPredictionAdapter
import capacity.prediction.drilldown.CapacityPredictionDrillDownArgs
import capacity.prediction.drilldown.CapacityPredictionViewModel
import capacity.prediction.drilldown.CategoryTitleObserver
import capacity.prediction.drilldown.EntryListObserver
import capacity.prediction.drilldown.NetworkStatusObserver
import capacity.prediction.drilldown.RefreshListener
import capacity.prediction.drilldown.UserStateObserver
import app.systems.SessionViewModel
import app.ui.ItemSpacingDecoration
import com.emc.cloudiq.R
import dagger.android.support.DaggerFragment

class CapacityPredictionDrillDownFragment : DaggerFragment() {

    /**
     * Must be set before onCreate runs, because onCreate passes it to both ViewModelProvider
     * calls.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CapacityPredictionViewModel

    /**
     * Obtained through the activity's store, so every fragment in the same activity that asks for
     * it gets the same instance.
     */
    lateinit var userSessionViewModel: SessionViewModel

    val objectType: String? by lazy(CapacityArgSupplier(1, this))

    val category: String? by lazy(CapacityArgSupplier(0, this))

    /**
     * Stays null when there are no arguments or no category, and the recycler view then gets no
     * adapter.
     */
    val adapter: CapacityPredictionAdapter? by lazy {
        category?.let { CapacityPredictionAdapter(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CapacityPredictionViewModel::class.java)
        userSessionViewModel = ViewModelProvider(requireActivity(),
            viewModelFactory).get(SessionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Lets the fragment add items to the options menu.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_capacity_prediction_drill_down, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.capacity_refresh_layout)
            .setColorSchemeResources(R.color.blue)
        requireView().findViewById<RecyclerView>(R.id.capacity_rv)
            .addItemDecoration(ItemSpacingDecoration(view.context, 10))
        // This is the first read of adapter, so the category argument is read here.
        requireView().findViewById<RecyclerView>(R.id.capacity_rv).adapter = adapter
        // Each refresh listener and observer gets the fragment, so it can reach the view model and
        // views from there.
        requireView().findViewById<SwipeRefreshLayout>(R.id.capacity_refresh_layout)
            .setOnRefreshListener(RefreshListener(this))
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so a
        // recreated view does not get duplicate observers.
        viewModel.pagedList
            .observe(viewLifecycleOwner, EntryListObserver(this))
        viewModel.subtitle
            .observe(viewLifecycleOwner, CategoryTitleObserver(this))
        viewModel.networkStatus
            .observe(viewLifecycleOwner, NetworkStatusObserver(this))
        userSessionViewModel.userState.observe(viewLifecycleOwner, UserStateObserver(this))
    }

    // Reads one navigation argument: 0 selects the capacity category, 1 the object type.
    private class CapacityArgSupplier(
        private val selector: Int,
        private val fragment: CapacityPredictionDrillDownFragment
    ) : () -> String? {
        override fun invoke(): String? {
            val bundle = fragment.arguments
            // A null bundle gives null for either selector. Selector 0 returns capacityCategory, 1
            // returns objectType, and any other value throws.
            return when (selector) {
                0 -> bundle?.let {
                    CapacityPredictionDrillDownArgs.fromBundle(it).capacityCategory
                }
                1 -> bundle?.let {
                    CapacityPredictionDrillDownArgs.fromBundle(it).objectType
                }
                else -> throw NullPointerException()
            }
        }
    }
}
