/*
 * When the snackbar is shown, saves the SanNotSupportedShown preference as true through the view
 * model and clears the repository's pending-banner flag.
 */
package app.systems;

import com.google.android.material.snackbar.Snackbar;

import app.repository.UserRepository;

public class SanNotSupportedSnackbarCallback extends Snackbar.Callback {
  public final SessionViewModel viewModel;

  @Override
  public void onShown(Snackbar snackbar) {
    this.viewModel.savePreference("SanNotSupportedShown", true);
    // The flag is static, so this clears it for all UserRepository code.
    UserRepository.sanBannerPending = false;
  }

  /**
   * holder is not kept.
   */
  public SanNotSupportedSnackbarCallback(SnackbarHolder holder, SessionViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
