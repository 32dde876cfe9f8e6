package app.systems.details;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

public final class SystemsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final SystemsListFragment fragment;

	public SystemsListRefreshListener(SystemsListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A swipe reloads through loadPagedData, the same entry the login observer uses, and active
	 * filters are not changed here.
	 */
	@Override
	public final void onRefresh() {
		fragment.loadPagedData();
	}
}
