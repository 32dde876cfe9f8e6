/*
 * Shows a system's health details from the base fragment's view model. Each non-null healthDetails
 * value is rendered into markupView, and every HealthDetailsView found there reports sort changes
 * back to this fragment. A sort change stores the direction and sets the HEALTH view active again.
 * The share menu item is shown only when there is at least one health issue. It is set both in
 * onPrepareOptionsMenu and in the observer, so whichever runs later decides its state.
 */
package com.emc.cloudiq.ui.systemsList.health.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import app.observers.NavigationHelper
import com.emc.cloudiq.R
import com.emc.cloudiq.models.systemsList.health.SystemHealthDetails
import app.ui.health.HealthDetailsView
import app.systems.details.SystemDetailsBaseFragment

class HealthDetailsFragment : SystemDetailsBaseFragment(), HealthDetailsView.OnSortChangedListener {

    /**
     * Kept from the last onPrepareOptionsMenu so the observer can toggle it when new data arrives.
     */
    private var shareMenuItem: MenuItem? = null

    override fun loadData() {
        // Tied to the view lifecycle, so updates stop after onDestroyView. Null values are ignored
        // and leave the previous content in place.
        viewModel.healthDetails.observe(viewLifecycleOwner, Observer<SystemHealthDetails?> { data ->
            if (data != null) {
                val showShareAction = data.healthIssues.content.isNotEmpty()
                // Null until onPrepareOptionsMenu has run, which shows the item for the data
                // already loaded.
                shareMenuItem?.let {
                    if (showShareAction) {
                        it.isVisible = true
                        it.isEnabled = true
                    } else {
                        it.isVisible = false
                        it.isEnabled = false
                    }
                }

                NavigationHelper.populate(data, markupView)

                markupView.let {
                    // Only direct children of markupView are checked. A HealthDetailsView nested
                    // deeper gets no sort listener.
                    for (i in 0 until it.childCount) {
                        val child = it.getChildAt(i)
                        if (child is HealthDetailsView) {
                            child.apply {
                                this.onSortChanged = this@HealthDetailsFragment
                                // Passes the stored direction so a re-rendered list keeps the
                                // user's last sort.
                                this.setupSort(viewModel.sortAscending)
                            }
                        }
                    }
                }
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.health_details_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share_all_issues -> {
                val systemName = viewModel.healthDetails.value?.systemSummary?.title
                val healthIssues = viewModel.healthDetails.value?.healthIssues?.content

                // Nothing is shared unless both the system title and the issue list are loaded.
                systemName?.let { name ->
                    healthIssues?.let { healthIssues ->
                        var message = String.format(requireContext().getString(R.string.share_all_issues_start), name)
                        healthIssues.forEach {
                            message = message +
                                    String.format(requireContext().getString(R.string.share_all_issues_content),
                                            HtmlCompat.fromHtml(it.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                                            HtmlCompat.fromHtml(it.resolution, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
                        }
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, message)
                            type = "text/plain"
                        }
                        requireContext().startActivity(Intent.createChooser(intent, context?.getString(R.string.share_issue_title)))
                    }
                }
            }
        }
        return false
    }

    override fun onSortChanged(ascending: Boolean) {
        // The direction is stored before the view is set active, so it is already in place when
        // the HEALTH view is set again.
        viewModel.sortAscending = ascending
        viewModel.setActiveView("HEALTH")
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        shareMenuItem = menu.findItem(R.id.action_share_all_issues)
        // Shown only while the loaded data has at least one health issue.
        val showShareAction = viewModel.healthDetails.value?.healthIssues?.content?.isNotEmpty() == true
        shareMenuItem?.isVisible = showShareAction
        shareMenuItem?.isEnabled = showShareAction
    }

    fun onActivated() {}
}
