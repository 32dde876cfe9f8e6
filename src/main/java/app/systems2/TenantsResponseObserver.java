package app.systems2;

import com.emc.cloudiq.models.common.NetworkResponse;

import h.o.z;

public final class TenantsResponseObserver implements z {
  public final SessionViewModel viewModel;

  @Override
  public final void a(Object response) {
    // The response lands in version; evaluateState runs afterwards so it sees it.
    this.viewModel.version = (NetworkResponse) response;
    this.viewModel.evaluateState();
  }

  public TenantsResponseObserver(SessionViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
