/*
 * Shows a bottom sheet with the details of one performance impact over a time range passed in the
 * fragment arguments. onCreateDialog builds the sheet and stores the content layout and progress
 * bar. onActivityCreated then fills that layout in order: a system summary header and an overall
 * latency chart, taken from performance data the shared view model already holds, followed by the
 * cause title, text and chart cards as the impact details arrive. The content layout and
 * maxYAxisWidth are shared by these steps. The widest Y axis seen is applied to every chart at the
 * end, so all plots line up.
 */
package com.emc.cloudiq.ui.systemsList.performance.details

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.dpToPx
import app.ui.widgets.DividerView
import app.ui.widgets.SystemSummaryHeaderView
import app.performance.view.PerfImpactTitleView
import app.systems.details.SystemDetailsViewModel
import app.performance.details.PerformanceImpactDetailsFragmentArgs
import com.emc.cloudiq.R
import com.emc.cloudiq.models.systemsList.performance.PerformanceImpact
import com.emc.cloudiq.models.systemsList.performance.PerformanceImpactDetails
import com.emc.cloudiq.models.systemsList.performance.PerformanceImpactText
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceChart
import com.emc.cloudiq.ui.common.components.performance.PerformanceImpactChart
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PerformanceImpactDetailsFragment : BottomSheetDialogFragment() {

    /**
     * Injected in onAttach before super.onAttach, so it is ready by the time onActivityCreated
     * builds the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Taken from the system details nav graph's back-stack entry, so it is the same instance the
     * other screens in that graph use, along with its loaded data.
     */
    private lateinit var viewModel: SystemDetailsViewModel
    private lateinit var content: LinearLayout
    lateinit var progressBar: ProgressBar
    /**
     * Read lazily from the arguments on first use; requireArguments throws if the fragment has no
     * arguments.
     */
    private val startTime by lazy {
        PerformanceImpactDetailsFragmentArgs.fromBundle(requireArguments()).impactFrom
    }
    private val endTime by lazy {
        PerformanceImpactDetailsFragmentArgs.fromBundle(requireArguments()).impactTo
    }

    private val productType by lazy {
        PerformanceImpactDetailsFragmentArgs.fromBundle(requireArguments()).productType
    }

    /**
     * Midpoint of the impact range, used for each chart's limit line; for example, start 1000 and
     * end 5000 give 3000.
     */
    private val midTime by lazy {
        startTime + (endTime - startTime) / 2
    }

    /**
     * Starts at 0, is set from the latency chart's Y axis, and is raised by any wider cause chart.
     */
    private var maxYAxisWidth = 0f

    /**
     * Must run before onActivityCreated, which adds views to content and toggles progressBar.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val view = View.inflate(context, R.layout.performance_impact, null)
        content = view.findViewById(R.id.perf_impact_content)
        progressBar = view.findViewById(R.id.perf_impact_progress)
        dialog.setContentView(view)
        val contentLayout: LinearLayout = view.findViewById(R.id.perf_impact_layout)
        val contentLps: LinearLayout.LayoutParams = contentLayout.layoutParams as LinearLayout.LayoutParams
        // Sets the content height to the full screen height in pixels, so the sheet has room to
        // expand.
        contentLps.height = Resources.getSystem().displayMetrics.heightPixels
        contentLayout.layoutParams = contentLps
        // view.parent exists only after setContentView above; before that call it is null and the
        // cast would fail.
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view.parent as View)
        // Posted so that it runs after layout, when measuredHeight has a value.
        view.post(ExpandSheetRunnable(behavior, view))
        val closeButton: TextView = view.findViewById(R.id.perf_impact_close)
        closeButton.setOnClickListener(DismissClickListener(dialog))
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getBackStackEntry throws if the system details graph is not on the back stack.
        val navBackStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.system_details_nav_graph)
        viewModel = ViewModelProvider(
                navBackStackEntry.viewModelStore,
                viewModelFactory
        ).get(
                SystemDetailsViewModel::class.java
        )
        // Casts each emitted value to Boolean; a non-Boolean value would throw here.
        viewModel.loading.observe(this, Observer { any ->
            if (any as Boolean) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        })
        // Runs only if performance data is already loaded; if it is null, no header or latency
        // chart is added and maxYAxisWidth stays 0.
        viewModel.performance.value?.apply {

            val summaryHeader = SystemSummaryHeaderView(context, systemSummary, true)
            content.addView(summaryHeader)
            addDivider()

            val sectionTitle = resources.getString(R.string.perf_impact_chart_latency_section_title)
            addSectionTitle(sectionTitle, R.color.perf_chart_impact, 0.15F, R.color.perf_impact_latency_bg)
            // Uses the first entry of the chart list as the overall latency series.
            val chartData = systemPerfCharts.content[0] as SystemPerformanceChart

            // The chart window is padded by one hour on each side of the impact range
            val overAllLatency = PerformanceImpactChart(context, chartData, startTime - 3600000L, endTime + 3600000L).apply {
                setLabel(this@PerformanceImpactDetailsFragment.resources.getString(R.string.perf_impact_chart_latency_chart_label))
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.perf_impact_latency_bg))
                setObjectNameVisible(false)
                setExtraOffsetsEnabled(true)
                // Marks the midpoint of the impact range on this chart.
                addLimitLine(midTime, chartData.time)
                chart.showChart(chartData)
            }
            maxYAxisWidth = overAllLatency.yAxisWidth
            content.addView(overAllLatency)
            addDivider()
        }
        // Each non-null emission appends a title and its cards to the end of the layout, below
        // anything added earlier.
        viewModel.fetchPerformanceImpact(productType, startTime, endTime)
                .observe(this, Observer { perfImpact: PerformanceImpactDetails? ->
            perfImpact?.apply {

                addSectionTitle(title, R.color.perf_chart_cause, 0.2F, android.R.color.white)
                // Inside this apply, content refers to the impact details' item list, so the
                // layout must be reached through the fragment-qualified this.
                content.forEach { item ->

                    if (item is PerformanceImpactText) {
                        val text = TextView(context)
                        text.text = item.value
                        // Pads each text item by 16dp on every side, converted to pixels.
                        text.setPadding(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx())
                        this@PerformanceImpactDetailsFragment.content.addView(text)

                    } else if (item is SystemPerformanceChart) {

                        val chartCard = PerformanceImpactChart(context, item, startTime - 3600000L, endTime + 3600000L)
                        val selectedImpact = PerformanceImpact(startTime, endTime)
                        // The impact range is set on the data before showChart so that the
                        // range is highlighted.
                        item.impacts = listOf(selectedImpact)
                        chartCard.setHighlightColor(R.color.perf_chart_cause)
                        // With 20 percent of 255 the alpha is 51.
                        chartCard.setHighlightAlpha((255 * 0.2).toInt())
                        chartCard.setObjectNameVisible(true)
                        chartCard.setObjectName(item.properties.title)
                        chartCard.setExtraOffsetsEnabled(false)
                        chartCard.addLimitLine(midTime, item.time)
                        chartCard.chart.showChart(item)
                        chartCard.setLabel(item.properties.unitLabel)

                        // Keeps the widest Y axis so far, so the alignment pass below can use it.
                        if (chartCard.yAxisWidth > maxYAxisWidth) {
                            maxYAxisWidth = chartCard.yAxisWidth
                        }
                        // Cause charts get a fixed height of 104dp, converted to pixels.
                        chartCard.setHeight(104.dpToPx())
                        this@PerformanceImpactDetailsFragment.content.addView(chartCard)
                    }
                }
                // Align every chart to the widest Y axis
                val childCount = this@PerformanceImpactDetailsFragment.content.childCount
                // Titles, dividers, text and the header fail the type check and are left as they
                // are.
                for (index in 0..childCount) {
                    val view = this@PerformanceImpactDetailsFragment.content.getChildAt(index)
                    if (view is PerformanceImpactChart) {
                        view.yAxisWidth = maxYAxisWidth
                        syncMaxYAxisWidth(view, maxYAxisWidth)
                    }
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    /**
     * Each call appends to the end of content, so the order of the calls sets the order on screen.
     */
    private fun addDivider() {
        val divider = DividerView(context)
        divider.removeMargins()
        content.addView(divider)
    }


    /**
     * Tints the title's colour strip with idColor at the given alpha (0.15 for latency, 0.2 for
     * cause) and fills the whole view with the background colour.
     */
    private fun addSectionTitle(title: String, idColor: Int, alpha: Float, background: Int) {
        val view = PerfImpactTitleView(requireContext())
        val color: View = view.findViewById(R.id.perf_impact_title_color)
        color.setBackgroundColor(ContextCompat.getColor(view.context, idColor))
        view.findViewById<View>(R.id.perf_impact_title_color).alpha = alpha
        view.setTitle(title)
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), background))
        content.addView(view)
    }

    /**
     * Sets the object name's start margin to the rounded width, for example 47.6 becomes 48
     * pixels, so every chart's name starts at the same offset.
     */
    private fun syncMaxYAxisWidth(chart: PerformanceImpactChart, width: Float) {
        val set = ConstraintSet()
        set.clone(chart.chartContainer)
        set.setMargin(R.id.perf_impact_object_name, ConstraintSet.START, Math.round(width))
        set.applyTo(chart.chartContainer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

    /**
     * Expands the bottom sheet to the measured height of its content.
     */
    private class ExpandSheetRunnable(
        private val behavior: BottomSheetBehavior<View>,
        private val view: View
    ) : Runnable {

        /**
         * Uses the full measured height as the peek height and then expands the sheet, so it opens
         * showing all of its content.
         */
        override fun run() {
            behavior.peekHeight = view.measuredHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Dismisses the dialog when clicked.
     */
    private class DismissClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {

        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}
