/*
 * Injectable factory for AlertDetailsViewModel that holds a provider of MobileApi for building
 * each view model.
 */
package app.alerts.details;

import javax.inject.Provider;

import app.api.MobileApi;

public final class AlertDetailsViewModelProvider implements Provider<AlertDetailsViewModel> {

  public final Provider<MobileApi> apiProvider;

  public AlertDetailsViewModelProvider(Provider<MobileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Builds a new AlertDetailsViewModel on every get, from apiProvider.get().
   */
  @Override
  public AlertDetailsViewModel get() {
    return new AlertDetailsViewModel(apiProvider.get());
  }
}
