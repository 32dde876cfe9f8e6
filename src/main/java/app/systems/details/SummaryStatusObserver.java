/*
 * Unwraps a network response and reports only its status to the view model under index 0. The
 * response's data is not used here.
 */
package app.systems.details;

import com.emc.cloudiq.models.common.NetworkResponse;

import androidx.lifecycle.Observer;

public final class SummaryStatusObserver implements Observer {
    public final SystemsListViewModel viewModel;

    public SummaryStatusObserver(SystemsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        NetworkResponse networkResponse = (NetworkResponse) obj;
        viewModel.updateStatus(0, networkResponse.status);
    }
}
