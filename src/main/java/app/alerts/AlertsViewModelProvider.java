package app.alerts;

import app.alerts.paging.AlertPagingConfig;

public final class AlertsViewModelProvider implements k.a.a {

  public final k.a.a<AlertPagingConfig> repositoryProvider;

  public AlertsViewModelProvider(k.a.a<AlertPagingConfig> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a fresh AlertListViewModel on every get, from repositoryProvider.get().
   */
  @Override
  public Object get() {
    return new AlertListViewModel(repositoryProvider.get());
  }
}
