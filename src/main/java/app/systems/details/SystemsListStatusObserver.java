/*
 * Shows the list's refresh indicator only while the observed network status is LOADING. Any other
 * status, including null, hides it.
 */
package app.systems.details;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

public final class SystemsListStatusObserver implements Observer<NetworkStatus> {

	public final SystemsListFragment fragment;

	public SystemsListStatusObserver(SystemsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(NetworkStatus systemStatus) {
		fragment.swipeRefresh.setRefreshing(systemStatus == NetworkStatus.LOADING);
	}
}
