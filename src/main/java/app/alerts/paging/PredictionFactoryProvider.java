package app.alerts.paging;

import javax.inject.Provider;

import app.api.MobileApi;

public final class PredictionFactoryProvider implements Provider<AlertPagingConfig> {

  public final Provider<MobileApi> repositoryProvider;

  public PredictionFactoryProvider(Provider<MobileApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AlertPagingConfig get() {
    // Each get() builds a new AlertPagingConfig and asks repositoryProvider for the MobileApi
    // every time.
    return new AlertPagingConfig(repositoryProvider.get());
  }
}
