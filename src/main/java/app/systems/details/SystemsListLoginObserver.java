/*
 * Starts loading the paged systems list when the observed user state becomes LOGGED_IN, and
 * ignores every other state, including null.
 */
package app.systems.details;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.models.common.UserState;
import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

public final class SystemsListLoginObserver implements Observer<UserState> {

	public final SystemsListFragment fragment;

	public SystemsListLoginObserver(SystemsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(UserState userState) {
		if (userState == UserState.LOGGED_IN) {
			fragment.loadPagedData();
		}
	}
}
