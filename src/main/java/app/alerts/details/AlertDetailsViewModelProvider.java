package app.alerts.details;

import javax.inject.Provider;

import app.api.MobileApi;

public final class AlertDetailsViewModelProvider implements Provider<AlertDetailsViewModel> {

  public final Provider<MobileApi> repositoryProvider;

  public AlertDetailsViewModelProvider(Provider<MobileApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new AlertDetailsViewModel on every get, from repositoryProvider.get().
   */
  @Override
  public AlertDetailsViewModel get() {
    return new AlertDetailsViewModel(repositoryProvider.get());
  }
}
