package app.systems.details;

import com.emc.cloudiq.models.common.NetworkStatus;

import h.o.z;

public final class SystemStatusObserver implements z {
    public final SystemsListViewModel viewModel;

    public SystemStatusObserver(SystemsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Forwards the status under index 1. obj must be a NetworkStatus or the cast throws.
     */
    @Override
    public final void a(Object obj) {
        this.viewModel.updateStatus(1, (NetworkStatus) obj);
    }
}
