/*
 * Mirrors the view model's loading flag onto the details refresh indicator.
 */
package app.systems.details;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.ui.systemsList.SystemDetailsFragment;

public final class SystemDetailsRefreshObserver implements Observer<Boolean> {

	public final SystemDetailsFragment fragment;

	public SystemDetailsRefreshObserver(SystemDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Boolean isLoading) {
		// The Boolean is unboxed for setRefreshing, so values must be non-null.
		fragment.refreshLayout.setRefreshing(isLoading);
	}
}
