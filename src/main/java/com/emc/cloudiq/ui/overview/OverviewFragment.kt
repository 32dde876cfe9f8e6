/*
 * Runs the overview screen: it sets up pull-to-refresh and the tenant name controls, then turns
 * the overview view model's LiveData into spinner state, error dialogs and section visibility.
 * Both view models are lateinit and are first set in initViewModel, so bindViews and setUpViews
 * throw UninitializedPropertyAccessException if they run before it. A refresh is requested by
 * setting refreshTrigger to true, either from a pull gesture or from a login. The view model's
 * loading value then drives the spinner. The four section states share one observer class, told
 * apart by an index from 0 to 3.
 */
package com.emc.cloudiq.ui.overview

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.overview.OverviewViewModel
import app.overview.SectionState
import app.systems.SessionViewModel
import app.ui.ErrorDialogHelper
import com.emc.cloudiq.R
import com.emc.cloudiq.SingleActivity
import com.emc.cloudiq.models.common.UserState

class OverviewFragment : BaseFragment() {

    /**
     * Both models are fetched from the host activity's ViewModelProvider, so other fragments of
     * that activity that ask for the same classes get these same instances.
     */
    lateinit var viewModel: OverviewViewModel
    lateinit var userSessionViewModel: SessionViewModel

    override fun getLayoutId(): Int =
        R.layout.fragment_overview

    override fun bindViews(view: View) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.overview_refresh_layout)
            .setColorSchemeResources(R.color.blue)
        requireView().findViewById<SwipeRefreshLayout>(R.id.overview_refresh_layout)
            .setOnRefreshListener { viewModel.refreshTrigger.value = true }
        requireView().findViewById<AppCompatTextView>(R.id.overview_multi_tenant_icon)
            .setOnClickListener { openTenantSwitcher(this) }
        requireView().findViewById<TextView>(R.id.overview_multi_tenant_name)
            .setOnClickListener { openTenantSwitcher(this) }
        // The tenant listeners are attached but disabled here, so taps do nothing until
        // updateTenantStatus finds a multi-tenant session with a named tenant.
        requireView().findViewById<AppCompatTextView>(R.id.overview_multi_tenant_icon).isClickable =
            false
        requireView().findViewById<TextView>(R.id.overview_multi_tenant_name).isClickable = false
        updateTenantStatus()
    }

    /**
     * This method only ever shows and enables the controls, never hides them again, so once shown
     * they stay for the life of the view.
     */
    private fun updateTenantStatus() {
        // A single tenant, or an empty tenant name, leaves the controls hidden and inert.
        if (userSessionViewModel.multiTenant && !userSessionViewModel.currentTenant
                .isNullOrEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.overview_multi_tenant_name).text =
                userSessionViewModel.currentTenant
            requireView().findViewById<AppCompatTextView>(R.id.overview_multi_tenant_icon).isClickable =
                true
            requireView().findViewById<TextView>(R.id.overview_multi_tenant_name).isClickable = true
            requireView().findViewById<Group>(R.id.overview_multi_tenant_status).visibility =
                View.VISIBLE
        }
    }

    override fun setUpViews() {
        // isRefreshing mirrors loading, and the login observer below reads it to tell whether a
        // load is already running.
        viewModel.loading.observe(viewLifecycleOwner, Observer { isLoading ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.overview_refresh_layout).isRefreshing =
                isLoading
        })
        userSessionViewModel.userState
            .observe(viewLifecycleOwner, Observer { userState: UserState ->
                if (userState === UserState.LOGGED_IN && !requireView().findViewById<SwipeRefreshLayout>(
                        R.id.overview_refresh_layout
                    ).isRefreshing
                ) {
                    viewModel.refreshTrigger.value = true
                    updateTenantStatus()
                }
            })
        // The health card has no wrap-up: only a failed load (the error dialog) is acted on.
        viewModel.healthScoreState.observe(viewLifecycleOwner, Observer { state ->
            if (state === SectionState.ERROR) ErrorDialogHelper.showErrorDialog(context)
        })
        // These indexes must match the branches in onChanged: 0 connectivity, 1 capacity, 2
        // performance, 3 alerts. Any other index falls into the else branch and drives the alerts
        // views.
        viewModel.connectivityState
            .observe(viewLifecycleOwner, WidgetStateObserver(0, this))
        viewModel.capacityState.observe(viewLifecycleOwner, WidgetStateObserver(1, this))
        viewModel.performanceState.observe(viewLifecycleOwner, WidgetStateObserver(2, this))
        viewModel.alertsState.observe(viewLifecycleOwner, WidgetStateObserver(3, this))
    }

    // The index selects which overview section (widget and wrap-up view) this observer drives.
    private class WidgetStateObserver internal constructor(
        private val index: Int, private val owner: OverviewFragment
    ) : Observer<SectionState> {
        /**
         * The view ids are picked again on every change, and the views are looked up through the
         * owner's current view, so a call with no view attached throws IllegalStateException.
         */
        override fun onChanged(state: SectionState) {
            val widgetResId: Int
            val wrapUpResId: Int
            when (index) {
                0 -> {
                    widgetResId = R.id.overview_connectivity_widget
                    wrapUpResId = R.id.overview_connectivity_wrap_up
                }
                1 -> {
                    widgetResId = R.id.overview_capacity_widget
                    wrapUpResId = R.id.overview_capacity_wrap_up
                }
                2 -> {
                    widgetResId = R.id.overview_performance_widget
                    wrapUpResId = R.id.overview_performance_wrap_up
                }
                else -> {
                    widgetResId = R.id.overview_alerts_widget
                    wrapUpResId = R.id.overview_alerts_wrap_up
                }
            }
            // HIDDEN hides both views, NO_ISSUE shows only the wrap-up, and SUMMARY shows only the
            // widget.
            when (state) {
                SectionState.HIDDEN -> {
                    owner.requireView().findViewById<View>(widgetResId).visibility = View.GONE
                    owner.requireView().findViewById<View>(wrapUpResId).visibility = View.GONE
                }
                SectionState.NO_ISSUE -> {
                    owner.requireView().findViewById<View>(widgetResId).visibility = View.GONE
                    owner.requireView().findViewById<View>(wrapUpResId).visibility = View.VISIBLE
                }
                SectionState.SUMMARY -> {
                    owner.requireView().findViewById<View>(widgetResId).visibility = View.VISIBLE
                    owner.requireView().findViewById<View>(wrapUpResId).visibility = View.GONE
                }
                // ERROR leaves both views' visibility unchanged and only shows the
                // dialog.
                SectionState.ERROR -> ErrorDialogHelper.showErrorDialog(
                    owner.context
                )
                else -> {
                }
            }
        }

    }

    /**
     * Both lookups use the same activity owner and factory. Each call returns the existing
     * instance for its class when one is already stored.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            OverviewViewModel::class.java
        )
        userSessionViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            SessionViewModel::class.java
        )
    }

    companion object {
        @JvmStatic
        fun openTenantSwitcher(fragment: OverviewFragment) {
            // The host activity must be a SingleActivity; otherwise the cast throws
            // ClassCastException.
            val navigator = (fragment.requireActivity() as SingleActivity).navigator
            // The target is a URI read from a string resource through the navigator's activity.
            // Navigation goes through the navigator's URI routing rather than a direct fragment
            // transaction.
            navigator.navigateToUri(
                Uri.parse(
                    navigator.activity.getString(R.string.uri_tenant_switcher)
                )
            )
        }
    }
}
