package app.alerts.paging;

import app.api.MobileApi;

public final class PredictionFactoryProvider implements k.a.a {

  public final k.a.a<MobileApi> repositoryProvider;

  public PredictionFactoryProvider(k.a.a<MobileApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Each get() builds a new AlertPagingConfig and asks repositoryProvider for the MobileApi
    // every time.
    return new AlertPagingConfig(repositoryProvider.get());
  }
}
