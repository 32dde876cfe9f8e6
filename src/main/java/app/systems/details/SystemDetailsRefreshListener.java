package app.systems.details;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.emc.cloudiq.ui.systemsList.SystemDetailsFragment;

public final class SystemDetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final SystemDetailsFragment fragment;

	public SystemDetailsRefreshListener(SystemDetailsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Reloads the system currently shown, so fragment.details must be set before the first swipe.
	 */
	@Override
	public final void onRefresh() {
		fragment.viewModel.load(fragment.details.systemId);
	}
}
