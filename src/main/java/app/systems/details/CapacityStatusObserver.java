/*
 * Forwards each network status change to the view model by calling updateStatus with 2 as the
 * first argument and the status as the second.
 */
package app.systems.details;

import com.emc.cloudiq.models.common.NetworkStatus;

import androidx.lifecycle.Observer;

public final class CapacityStatusObserver implements Observer {
    public final SystemsListViewModel viewModel;

    public CapacityStatusObserver(SystemsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        this.viewModel.updateStatus(2, (NetworkStatus) obj);
    }
}
