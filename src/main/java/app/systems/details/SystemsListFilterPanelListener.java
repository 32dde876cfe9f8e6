/*
 * Holds the systems list fragment so it can be registered as the filter panel's apply listener.
 */
package app.systems.details;

import com.emc.cloudiq.ui.common.FilterPanel;
import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

public final class SystemsListFilterPanelListener implements FilterPanel.OnApplyListener {

	public final SystemsListFragment fragment;

	public SystemsListFilterPanelListener(SystemsListFragment fragment) {
		this.fragment = fragment;
	}
}
