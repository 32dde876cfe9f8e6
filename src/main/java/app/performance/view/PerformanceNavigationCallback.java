/*
 * Turns a selected time range into a navigation action; productType is read from the held view
 * when the callback fires, not when it is built, so later changes to that field are picked up.
 */
package app.performance.view;

import com.emc.cloudiq.R;

import app.observers.NavigationHelper;
import app.performance.details.ActionPerformanceImpacts;

/**
 * Navigates to the performance destination with the selected time range and the view's product
 * type.
 */
public final class PerformanceNavigationCallback implements SystemPerformanceView.PerfImpactListener {
    public final SystemPerformanceView performanceView;

    @Override
    public final void onRangeSelected(long from, long to) {
        NavigationHelper.navigate(performanceView, R.id.system_details_performance_destination,
                new ActionPerformanceImpacts(from, to, performanceView.productType));
    }

    public PerformanceNavigationCallback(SystemPerformanceView systemPerformanceView) {
        this.performanceView = systemPerformanceView;
    }
}
