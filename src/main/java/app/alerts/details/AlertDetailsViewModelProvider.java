package app.alerts.details;

import app.api.MobileApi;

public final class AlertDetailsViewModelProvider implements k.a.a {

  public final k.a.a<MobileApi> repositoryProvider;

  public AlertDetailsViewModelProvider(k.a.a<MobileApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new AlertDetailsViewModel on every get, from repositoryProvider.get().
   */
  @Override
  public Object get() {
    return new AlertDetailsViewModel(repositoryProvider.get());
  }
}
