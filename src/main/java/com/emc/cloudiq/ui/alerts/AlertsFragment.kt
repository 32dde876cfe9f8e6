/*
 * Shows the alert list beside a locked side drawer of severity, acknowledged and time-range
 * filters, and reloads the list when those filters are applied. onCreate builds the three Filter
 * lists. onViewCreated wires the list, dividers and clear-all button, then onActivityCreated gets
 * the view models, preselects a severity passed in the arguments, binds the filter lists and adds
 * one radio button per time range. Adapters and radio listeners change the selected flags on these
 * Filter objects, and applyFilters puts the lists into selectedFilters and the view model before
 * asking it to reload. updateActiveFilterViews then turns selectedFilters into summary lines above
 * the list.
 */
package com.emc.cloudiq.ui.alerts

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.alerts.AlertListToAlertDetailsAction
import app.alerts.AlertListViewModel
import app.alerts.AlertsAdapter
import app.alerts.AlertsFragmentArgs
import app.alerts.AlertsRetryClickListener
import app.alerts.AlertsUserStateObserver
import app.alerts.FilterCheckedListener
import app.observers.NavigationHelper
import com.emc.cloudiq.R
import com.emc.cloudiq.models.alerts.Alert
import com.emc.cloudiq.models.common.Filter
import app.systems.FilterAdapter
import app.systems.SessionViewModel
import app.ui.DensityUtils
import dagger.android.support.DaggerFragment
import java.util.Calendar
import javax.inject.Inject

/**
 * Also receives alert clicks from alertsAdapter and opens the matching alert's details.
 */
class AlertsFragment : DaggerFragment(), AlertsAdapter.OnAlertClickListener {

    /**
     * Scoped to this fragment and set in onActivityCreated; applyFilters writes extraFilters and
     * starts reloads through it.
     */
    lateinit var alertListViewModel: AlertListViewModel
    private lateinit var filterIcon: MenuItem
    private lateinit var severityFilters: ArrayList<Filter>
    private lateinit var acknowledgedFilters: ArrayList<Filter>
    private lateinit var timeRangeFilters: ArrayList<Filter>
    /**
     * Keyed by "severity", "isAcknowledged" and "timestamp"; it stays empty until the first
     * applyFilters, and its "timestamp" entry is the timeRangeFilters list itself.
     */
    private var selectedFilters = mutableMapOf<String, ArrayList<Filter>>()
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created with the fragment rather than the view, so it keeps its hours value across view
     * recreation.
     */
    val alertsAdapter = AlertsAdapter()
    /**
     * The total alert count of the current load, written by AlertCountObserver.
     */
    var alertCount = 0

    companion object {

        const val NO_FLAG = 0
    }

    /**
     * The drawer is unlocked only while open, so the user can swipe it shut, and relocked on
     * close, so edge swipes cannot open it; the filter menu item opens it programmatically, which
     * the lock does not block.
     */
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {

            requireView().findViewById<DrawerLayout>(R.id.alerts_filter_drawer)
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }

        override fun onDrawerClosed(drawerView: View) {
            requireView().findViewById<DrawerLayout>(R.id.alerts_filter_drawer)
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * Runs after onCreate and onViewCreated, so the filter lists and the list adapter already
     * exist here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()
        val sessionViewModel = ViewModelProvider(activity, viewModelFactory)
            .get(SessionViewModel::class.java)
        // The session view model is shared through the activity, while this one belongs to this
        // fragment alone.
        alertListViewModel = ViewModelProvider(this, viewModelFactory)
            .get(AlertListViewModel::class.java)
        sessionViewModel.userState.observe(viewLifecycleOwner, AlertsUserStateObserver(this))

        alertsAdapter.clickListener = this

        val severityFilter = arguments?.let { AlertsFragmentArgs.fromBundle(it).severityFilter }
        // Clearing the arguments consumes the severity, so a later pass through here on this
        // instance does not select it again.
        arguments?.clear()

        // Matches on raw, so a severity of "ERROR" selects the second entry; a null or blank
        // argument selects nothing.
        for (severityItem in severityFilters)
            if (!severityFilter.isNullOrBlank() && severityItem.raw == severityFilter)
                severityItem.selected = true

        // Locked closed at start so that only the menu item can open the drawer.
        requireView().findViewById<DrawerLayout>(R.id.alerts_filter_drawer).setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
        val drawer = requireView().findViewById<DrawerLayout>(R.id.alerts_filter_drawer)
        drawer.addDrawerListener(drawerListener)

        requireView().findViewById<RecyclerView>(R.id.alerts_filter_severity_rv).adapter =
            FilterAdapter(severityFilters)

        requireView().findViewById<RecyclerView>(R.id.alerts_filter_acknowledged_rv).adapter =
            FilterAdapter(acknowledgedFilters)

        requireView().findViewById<Button>(R.id.alerts_filter_done_btn)
            .setOnClickListener(AlertsRetryClickListener(this))

        // On the first call selectedFilters is still empty, so this only clears and hides the
        // summary area.
        updateActiveFilterViews()

        val lateralMarginPx = DensityUtils.dpToPx(requireContext(), 24)
        val verticalMarginPx = DensityUtils.dpToPx(requireContext(), 8)
        // One params object is shared by every radio button and also handed to each
        // FilterCheckedListener.
        val params = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(lateralMarginPx, verticalMarginPx, lateralMarginPx, verticalMarginPx)
        }
        for (item in timeRangeFilters) {
            val radioButton = AppCompatRadioButton(
                context,
                null,
                R.attr.radioButtonStyle
            )
            radioButton.layoutParams = params
            // The id is the hour count, for example 24, so check(item.raw.toInt()) can select a
            // button by its filter; a non-numeric raw would throw here.
            radioButton.id = item.raw.toInt()
            radioButton.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL
            radioButton.text = item.name
            radioButton.setOnCheckedChangeListener(FilterCheckedListener(item, this, params))
            requireView().findViewById<RadioGroup>(R.id.alerts_filter_hours_rg)
                .addView(radioButton)
        }
        // Runs after all buttons exist so check can find the id; with the defaults from onCreate
        // it checks the 24-hour button.
        for (item in timeRangeFilters) if (item.selected) requireView().findViewById<RadioGroup>(
            R.id.alerts_filter_hours_rg
        )
            .check(item.raw.toInt())

        // Pull-to-refresh reuses applyFilters, so it also rereads the filters and closes the
        // drawer.
        requireView().findViewById<SwipeRefreshLayout>(R.id.alerts_refresh_layout)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    applyFilters()
                }
            })
    }

    /**
     * Only resets the selection and redraws the rows; the list reloads only when applyFilters
     * runs.
     */
    private fun clearAdapterSelection(adapter: FilterAdapter) {
        for (item in adapter.filters)
            item.selected = false
        adapter.notifyDataSetChanged()
    }

    /**
     * The lists are built here, before any view exists, because onActivityCreated reads them; raw
     * is the value for the view model and name is the shown text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val infoItemName = getString(R.string.all_alert_info_text)
        val warnItemName = getString(R.string.all_alert_warning_text)
        val errorItemName = getString(R.string.all_alert_error_text)
        val criticalItemName = getString(R.string.all_alert_critical_text)
        severityFilters = arrayListOf(
            Filter(
                "CRITICAL",
                criticalItemName,
                false
            ),
            Filter(
                "ERROR",
                errorItemName,
                false
            ),
            Filter(
                "WARNING",
                warnItemName,
                false
            ),
            Filter(
                "INFO",
                infoItemName,
                false
            )
        )

        val yesName = getString(R.string.all_yes_text)
        val noName = getString(R.string.all_no_text)
        acknowledgedFilters = arrayListOf(
            Filter(
                "true",
                yesName,
                false
            ),
            Filter(
                "false",
                noName,
                false
            )
        )

        // Each time-range name equals its raw hour count, and 24 is selected by default, matching
        // the reset done by the clear-all button.
        timeRangeFilters = arrayListOf(
            Filter(
                "1",
                "1",
                false
            ),
            Filter(
                "4",
                "4",
                false
            ),
            Filter(
                "12",
                "12",
                false
            ),
            Filter(
                "24",
                "24",
                true
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.alert_list_menu, menu)
        // Kept so onPrepareOptionsMenu can show the filter item.
        filterIcon = menu.findItem(R.id.alerts_filter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Requests the options menu so onCreateOptionsMenu runs and the filter item appears.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_alerts, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Toggles the filter drawer; it returns false whichever item was chosen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.alerts_filter -> {
                if (!requireView().findViewById<DrawerLayout>(R.id.alerts_filter_drawer)
                        .isDrawerOpen(requireView().findViewById<ConstraintLayout>(R.id.alerts_filter_view))
                )
                    requireView().findViewById<DrawerLayout>(R.id.alerts_filter_drawer).openDrawer(
                        requireView().findViewById<ConstraintLayout>(R.id.alerts_filter_view)
                    )
                else
                    requireView().findViewById<DrawerLayout>(R.id.alerts_filter_drawer).closeDrawer(
                        requireView().findViewById<ConstraintLayout>(R.id.alerts_filter_view)
                    )
            }
        }
        return false
    }

    override fun onAlertClick(alert: Alert) {
        // Passes the alert id and storage system name, with null as the third argument.
        val actions = AlertListToAlertDetailsAction(
            alert.id,
            alert.storageSystemName,
            null
        )
        NavigationHelper.navigate(this, R.id.alert_list_destination, actions)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        filterIcon.isVisible = true
    }

    /**
     * Runs before onActivityCreated, so the list adapter and the filter list dividers are in place
     * before the filter adapters are bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requireView().findViewById<SwipeRefreshLayout>(R.id.alerts_refresh_layout)
            .setColorSchemeResources(R.color.blue)

        // The list starts hidden.
        requireView().findViewById<RecyclerView>(R.id.alerts_rv).apply {
            adapter = alertsAdapter
            visibility = View.GONE
        }

        // One decoration instance is shared by both filter lists.
        val dividerItemDecoration = DividerItemDecoration(context, VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.alerts_filter_severity_rv)
            .addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(R.id.alerts_filter_acknowledged_rv)
            .addItemDecoration(dividerItemDecoration)
        // Clear all resets severity and acknowledged to nothing selected and the time range to 24
        // hours, then reloads at once.
        requireView().findViewById<AppCompatButton>(R.id.alerts_clear_all_filters_btn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@AlertsFragment.clearAdapterSelection(requireView().findViewById<RecyclerView>(R.id.alerts_filter_severity_rv).adapter as FilterAdapter)
                    this@AlertsFragment.clearAdapterSelection(requireView().findViewById<RecyclerView>(R.id.alerts_filter_acknowledged_rv).adapter as FilterAdapter)
                    requireView().findViewById<RadioGroup>(R.id.alerts_filter_hours_rg).clearCheck()
                    // Marks only the "24" entry selected and checks its button, so the Filter
                    // flags and the radio group agree.
                    for (timeRangeFilterElement in timeRangeFilters) if (timeRangeFilterElement.raw == "24") {
                        timeRangeFilterElement.selected = true
                        requireView().findViewById<RadioGroup>(R.id.alerts_filter_hours_rg)
                            .check(timeRangeFilterElement.raw.toInt())
                    } else timeRangeFilterElement.selected = false
                    applyFilters()
                }
            })
    }

    /**
     * Gathers the current filter lists into selectedFilters, gives them to the view model, updates
     * the footer and summary, starts a reload unless one began a moment ago, and closes the
     * drawer.
     */
    fun applyFilters() {

        val adapter = (requireView().findViewById<RecyclerView>(R.id.alerts_filter_severity_rv).adapter as FilterAdapter)
        selectedFilters["severity"] = adapter!!.filters
        val acknowledgedAdapter =
            (requireView().findViewById<RecyclerView>(R.id.alerts_filter_acknowledged_rv).adapter as FilterAdapter)
        selectedFilters["isAcknowledged"] = acknowledgedAdapter!!.filters
        selectedFilters["timestamp"] = timeRangeFilters
        alertListViewModel.extraFilters = selectedFilters

        // The footer states the time range that this load uses.
        for (item in timeRangeFilters) if (item.selected) alertsAdapter.hours = item.name
        updateActiveFilterViews()
        alertListViewModel.apply {

            val calendar = Calendar.getInstance()
            val now = calendar.timeInMillis
            // requestId holds the millisecond time of the last reload, and 0 means none yet; with
            // requestId 1000, a call at 1005 is skipped and one at 1011 reloads.
            if (requestId == 0L || now - requestId > 10L) {
                val previousResult = repoResult.value
                // Setting the trigger makes the view model build a new listing with the updated
                // extraFilters.
                refreshTrigger.value = true
                // The old source is invalidated once the new listing has taken its observers, so
                // it does not load again.
                previousResult?.refresh?.invoke()
                // Recorded only when a reload starts, so a skipped call does not push the next
                // window back.
                requestId = now
            }
        }

        // The drawer is closed even when the reload was skipped.
        requireView().findViewById<DrawerLayout>(R.id.alerts_filter_drawer).closeDrawer(
            view?.findViewById<ConstraintLayout>(R.id.alerts_filter_view)!!
        )
    }

    /**
     * Rebuilds the summary from scratch on each call, so lines never pile up; the group stays
     * hidden unless some key yields a line.
     */
    fun updateActiveFilterViews() {

        requireView().findViewById<LinearLayout>(R.id.alerts_current_filters_layout)
            .removeAllViews()
        requireView().findViewById<Group>(R.id.alerts_active_filter_view).visibility = View.GONE
        for ((key, value) in selectedFilters) {
            val newHeaderTextView = TextView(context)
            newHeaderTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_mid))

            val selectedNames = ArrayList<String>().apply {
                for (item in value) if (item.selected)
                    add(item.name)
            }

            // Skips keys with nothing selected and the default 24-hour range, so a plain default
            // load shows no summary; the test only looks at the first selected name.
            if (selectedNames.isEmpty() || (selectedNames[0] == "24"))
                continue

            // Selected names are joined with a comma and a space, so two picked severities show as
            // one line with both names.
            val title: String = when (key) {
                "severity" -> "${getString(R.string.alerts_filter_severity)}: ${
                    selectedNames.joinToString()
                }"
                "isAcknowledged" -> "${getString(R.string.alerts_filter_acknowledged)}: ${
                    selectedNames.joinToString()
                }"
                "timestamp" -> "${getString(R.string.alerts_filter_hours)}: ${
                    selectedNames.joinToString()
                }"

                else -> continue
            }
            // The group is shown as soon as any summary line is added.
            requireView().findViewById<Group>(R.id.alerts_active_filter_view).visibility = View.VISIBLE
            // Bolds from the first colon to the end, so the label stays normal and the colon and
            // values appear bold.
            newHeaderTextView.text = SpannableStringBuilder(title).also {
                it.setSpan(
                    StyleSpan(Typeface.BOLD),
                    title.indexOf(":"),
                    title.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            requireView().findViewById<LinearLayout>(R.id.alerts_current_filters_layout)
                .addView(newHeaderTextView)
        }
    }
}
