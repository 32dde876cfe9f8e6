/*
 * Handles the swipe gesture on the system details screen by passing the picker's currently
 * selected type back into the view model's setActiveView.
 */
package app.systems.details;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.emc.cloudiq.ui.systemsList.SystemDetailsFragment;

public final class SystemDetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final SystemDetailsFragment fragment;

	public SystemDetailsRefreshListener(SystemDetailsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Reloads the section currently shown.
	 */
	@Override
	public final void onRefresh() {
		fragment.viewModel.setActiveView(fragment.pickerAdapter.selectedType);
	}
}
