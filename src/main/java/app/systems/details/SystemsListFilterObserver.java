/*
 * Marks filter options active when the filter groups arrive. It then runs applyFilters if any
 * option was turned on, and hands the groups to the filter panel. A filter key and value passed as
 * fragment arguments take precedence. Otherwise the selections kept in the fragment's static
 * activeFilters map are restored.
 */
package app.systems.details;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.models.common.FilterGroup;
import com.emc.cloudiq.models.common.FilterOption;
import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

import java.util.List;

public final class SystemsListFilterObserver implements Observer<List<FilterGroup>> {

	public final SystemsListFragment fragment;

	public SystemsListFilterObserver(SystemsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(List<FilterGroup> groups) {
		String filterField = fragment.argFilterKey;
		boolean activated = false;
		String filterOption;
		if (filterField != null && !filterField.isEmpty()
				&& (filterOption = fragment.argFilterValue) != null && !filterOption.isEmpty()) {
			// A filter passed as argument replaces the options of its group
			for (FilterGroup group : groups) {
				// Field and option matches are case-insensitive. For example, key "healthstate"
				// with value "poor" turns on the "POOR" option of the "healthState" group and
				// turns off every other option in that group.
				if (group.getField().equalsIgnoreCase(fragment.argFilterKey)) {
					for (FilterOption option : group.getOptions()) {
						option.setActive(false);
						if (option.getRaw().equalsIgnoreCase(fragment.argFilterValue)) {
							option.setActive(true);
							activated = true;
						}
					}
				}
			}
		} else if (!SystemsListFragment.activeFilters.isEmpty()) {
			// Otherwise restore the previously selected options
			for (FilterGroup group : groups) {
				// Here matching is exact, and options not in the saved list are left as they were
				// rather than cleared.
				if (SystemsListFragment.activeFilters.containsKey(group.getField())
						&& SystemsListFragment.activeFilters.get(group.getField()) != null) {
					List<String> selected = SystemsListFragment.activeFilters.get(group.getField());
					if (selected != null && !selected.isEmpty()) {
						for (FilterOption option : group.getOptions()) {
							if (selected.contains(option.getRaw())) {
								option.setActive(true);
								activated = true;
							}
						}
					}
				}
			}
		}
		// applyFilters runs only when at least one option was activated, while the panel receives
		// the groups either way.
		if (activated) {
			fragment.applyFilters();
		}
		fragment.filterPanel.setFilterGroups(groups);
	}
}
