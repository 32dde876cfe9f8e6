/*
 * Stores the filtered total in the fragment and then refreshes its count label. A null total is
 * skipped, so the label keeps its last value.
 */
package app.systems.details;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

public final class SystemsListPageObserver implements Observer<Integer> {

	public final SystemsListFragment fragment;

	public SystemsListPageObserver(SystemsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Integer totalCount) {
		if (totalCount != null) {
			fragment.filteredCount = totalCount;
			fragment.updateCountLabel();
		}
	}
}
