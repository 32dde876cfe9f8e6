/*
 * Stores each observed version response on the view model and only then calls evaluateState, so
 * evaluateState sees the new version.
 */
package app.systems;

import com.emc.cloudiq.models.common.NetworkResponse;

import androidx.lifecycle.Observer;

public final class VersionResultObserver implements Observer {
  public final SessionViewModel viewModel;

  @Override
  public final void onChanged(Object response) {
    this.viewModel.version = (NetworkResponse) response;
    this.viewModel.evaluateState();
  }

  public VersionResultObserver(SessionViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
