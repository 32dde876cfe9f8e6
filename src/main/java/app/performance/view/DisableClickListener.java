package app.performance.view;

import android.view.View;

/**
 * Click handler that hides the overlay on the held performance view.
 */
public final class DisableClickListener implements View.OnClickListener {
    public final SystemPerformanceView performanceView;

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		this.performanceView.showOverlay(false);
	}

	public DisableClickListener(SystemPerformanceView systemPerformanceView) {
		this.performanceView = systemPerformanceView;
	}
}
