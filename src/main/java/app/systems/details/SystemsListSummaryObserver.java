package app.systems.details;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.systemsList.ProductSummary;
import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

public final class SystemsListSummaryObserver implements Observer<NetworkResponse<ProductSummary>> {

	public final SystemsListFragment fragment;

	public SystemsListSummaryObserver(SystemsListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Responses with null data keep the previous total, and the new total is stored before
	 * updateCountLabel runs.
	 */
	@Override
	public final void onChanged(NetworkResponse<ProductSummary> systemNetworkResponse) {
		ProductSummary data = systemNetworkResponse.data;
		if (data != null) {
			fragment.totalCount = data.getTotalSystemCount();
			fragment.updateCountLabel();
		}
	}
}
