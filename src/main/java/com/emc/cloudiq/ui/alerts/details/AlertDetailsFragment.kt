/*
 * Shows the details of one alert. The layout is inflated and reset to a loading state. An
 * AlertDetailsViewModel from the injected factory then gets an AlertDetailsObserver built from
 * this fragment, and is asked for the alert whose id came in the arguments. Views come through
 * getCachedView, whose map is emptied in onDestroyView.
 */
package com.emc.cloudiq.ui.alerts.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import app.alerts.details.AlertDetailsFragmentArgs
import app.alerts.details.AlertDetailsObserver
import app.alerts.details.AlertDetailsViewModel
import com.emc.cloudiq.R
import dagger.android.support.DaggerFragment

import java.util.HashMap

import javax.inject.Inject

class AlertDetailsFragment : DaggerFragment() {

    /**
     * Dagger fills this in before onActivityCreated reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: AlertDetailsViewModel
    /**
     * Created on first lookup. It can hold null for an id that was not found.
     */
    var viewCache: HashMap<Int, View?>? = null

    // Looks up views of the fragment's layout once and keeps them by id
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var requestedView = viewCache?.get(resId)
        if (requestedView == null) {
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned and nothing is cached.
            val rootView = view ?: return null
            requestedView = rootView.findViewById(resId)
            viewCache!![resId] = requestedView
        }
        return requestedView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AlertDetailsViewModel::class.java)
        // viewLifecycleOwner ties the observer to the current view, so observation ends when that
        // view is destroyed.
        viewModel.alertDetails.observe(viewLifecycleOwner, AlertDetailsObserver(this))

        // Without arguments no alert id is known and no request is made.
        arguments?.let {
            val safeArgs = AlertDetailsFragmentArgs.fromBundle(it)
            val alertId: String = safeArgs.alertId
            viewModel.getAlertDetail(alertId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(
            R.layout.fragment_alert_details, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without clearing, entries would still point into the destroyed layout after a new one is
        // inflated.
        viewCache?.clear()
    }

    /**
     * Hides the content group, shows the progress bar and empties the texts and item rows before
     * any details are shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (getCachedView(R.id.alert_details_group) as Group).visibility = View.GONE
        (getCachedView(R.id.alert_details_progress) as ProgressBar).visibility = View.VISIBLE

        (getCachedView(R.id.alert_details_severity_tv) as TextView).text = ""
        (getCachedView(R.id.alert_details_message) as TextView).text = ""
        (getCachedView(R.id.alert_details_description) as TextView).text = ""

        (getCachedView(R.id.alert_details_items_layout) as LinearLayout).removeAllViews()
    }
}
