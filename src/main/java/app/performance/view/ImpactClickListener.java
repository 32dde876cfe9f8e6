/*
 * Click handler bound to one performance impact: a click reports that impact's time range to the
 * held view's impactListener and then resets the view's interactions.
 */
package app.performance.view;

import android.view.View;

import com.emc.cloudiq.models.systemsList.performance.PerformanceImpact;

public final class ImpactClickListener implements View.OnClickListener {
    public final SystemPerformanceView performanceView;
    public final PerformanceImpact impact;

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// The range is reported before the reset; impactListener must be set, or this throws a
		// NullPointerException.
		this.performanceView.impactListener.onRangeSelected(this.impact.getFrom(), this.impact.getTo());
		this.performanceView.resetInteractions();
	}

	public ImpactClickListener(SystemPerformanceView systemPerformanceView, PerformanceImpact performanceImpact) {
		this.performanceView = systemPerformanceView;
		this.impact = performanceImpact;
	}
}
