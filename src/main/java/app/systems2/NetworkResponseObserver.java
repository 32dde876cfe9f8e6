package app.systems2;

import com.emc.cloudiq.models.common.NetworkResponse;

import h.o.z;

public final class NetworkResponseObserver implements z {
  public final SessionViewModel viewModel;

  @Override
  public final void a(Object response) {
    // Stored before evaluateState so the evaluation sees this response.
    this.viewModel.userInfo = (NetworkResponse) response;
    this.viewModel.evaluateState();
  }

  public NetworkResponseObserver(SessionViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
