package app.systems.details;

import com.emc.cloudiq.models.common.NetworkStatus;

import h.o.z;

public final class PerformanceStatusObserver implements z {
    public final SystemsListViewModel viewModel;

    public PerformanceStatusObserver(SystemsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Forwards the status under index 3. obj must be a NetworkStatus or the cast throws.
     */
    @Override
    public final void a(Object obj) {
        this.viewModel.updateStatus(3, (NetworkStatus) obj);
    }
}
