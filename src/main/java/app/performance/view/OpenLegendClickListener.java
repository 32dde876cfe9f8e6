/*
 * Click handler that calls showOverlay(true) on the held view; the impact-panel listener in this
 * package passes false to the same method.
 */
package app.performance.view;

import android.view.View;

public final class OpenLegendClickListener implements View.OnClickListener {
    public final SystemPerformanceView performanceView;

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		this.performanceView.showOverlay(true);
	}

	public OpenLegendClickListener(SystemPerformanceView systemPerformanceView) {
		this.performanceView = systemPerformanceView;
	}
}
