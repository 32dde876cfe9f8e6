/*
 * Supplies AlertListViewModel instances. Every get builds a new view model and asks
 * repositoryProvider again for the paging config it receives.
 */
package app.alerts;

import javax.inject.Provider;

import app.alerts.paging.AlertPagingConfig;

public final class AlertsViewModelProvider implements Provider<AlertListViewModel> {

  public final Provider<AlertPagingConfig> repositoryProvider;

  public AlertsViewModelProvider(Provider<AlertPagingConfig> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AlertListViewModel get() {
    return new AlertListViewModel(repositoryProvider.get());
  }
}
