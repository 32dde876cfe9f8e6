/*
 * Hides the filter menu item when the product summary reports a total of zero systems.
 */
package app.systems.details;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.systemsList.ProductSummary;
import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

public final class SystemsListVisibilityObserver implements Observer<NetworkResponse<ProductSummary>> {

	public final SystemsListFragment fragment;

	public SystemsListVisibilityObserver(SystemsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(NetworkResponse<ProductSummary> systemNetworkResponse) {
		ProductSummary data = systemNetworkResponse.data;
		// Null data or a nonzero total leaves the item's visibility as it is, and this observer
		// never makes the item visible again.
		if (data != null && data.getTotalSystemCount() == 0) {
			fragment.filterMenuItem.setVisible(false);
		}
	}
}
