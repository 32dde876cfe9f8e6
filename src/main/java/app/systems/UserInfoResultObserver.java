/*
 * Observer that stores each user-info NetworkResponse on the SessionViewModel and then has the
 * view model re-evaluate its state.
 */
package app.systems;

import com.emc.cloudiq.models.common.NetworkResponse;

import androidx.lifecycle.Observer;

public final class UserInfoResultObserver implements Observer {
  public final SessionViewModel viewModel;

  @Override
  public final void onChanged(Object response) {
    // Stored before evaluateState so the evaluation sees this response.
    this.viewModel.userInfo = (NetworkResponse) response;
    // Called whatever the response status is.
    this.viewModel.evaluateState();
  }

  public UserInfoResultObserver(SessionViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
