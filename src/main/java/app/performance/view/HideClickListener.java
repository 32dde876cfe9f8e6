/*
 * Click handler that forwards each click to resetInteractions on the stored SystemPerformanceView,
 * whatever view raised it.
 */
package app.performance.view;

import android.view.View;

public final class HideClickListener implements View.OnClickListener {
    public final SystemPerformanceView performanceView;

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		this.performanceView.resetInteractions();
	}

	public HideClickListener(SystemPerformanceView systemPerformanceView) {
		this.performanceView = systemPerformanceView;
	}
}
