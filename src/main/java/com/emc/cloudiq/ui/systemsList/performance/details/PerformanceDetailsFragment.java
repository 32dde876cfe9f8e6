package com.emc.cloudiq.ui.systemsList.performance.details;

import android.view.ViewGroup;

import com.emc.cloudiq.ui.systemsList.SystemDetailsFragment;

import app.performance.details.PerformanceDetailsObserver;
import app.performance.details.PerformanceImpactsScrollListener;
import app.systems.details.SystemDetailsBaseFragment;

/**
 * The performance section of the system details: the system summary and its performance charts.
 */
public class PerformanceDetailsFragment extends SystemDetailsBaseFragment {

    /**
     * The charts are added straight into the section's root view.
     */
    public ViewGroup getChartContainer() {
        return getMarkupView();
    }

    @Override
    public void loadData() {
        getViewModel().getPerformance().observe(getViewLifecycleOwner(), new PerformanceDetailsObserver(this));
        // The details container, parent of this section's nav host, holds the scroll view.
        ((SystemDetailsFragment) requireParentFragment().requireParentFragment()).scrollContainer
                .setOnScrollChangeListener(new PerformanceImpactsScrollListener(this));
    }
}
