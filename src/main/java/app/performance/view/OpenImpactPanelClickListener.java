package app.performance.view;

import android.view.View;

/**
 * Click handler that shows the impact panel overlay on the held performance view.
 */
public final class OpenImpactPanelClickListener implements View.OnClickListener {
    public final SystemPerformanceView performanceView;

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		this.performanceView.showOverlay(false);
	}

	public OpenImpactPanelClickListener(SystemPerformanceView systemPerformanceView) {
		this.performanceView = systemPerformanceView;
	}
}
