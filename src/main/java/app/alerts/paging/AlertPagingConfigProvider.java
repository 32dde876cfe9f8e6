package app.alerts.paging;

import javax.inject.Provider;

import app.api.MobileApi;

public final class AlertPagingConfigProvider implements Provider<AlertPagingConfig> {

  public final Provider<MobileApi> apiProvider;

  public AlertPagingConfigProvider(Provider<MobileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AlertPagingConfig get() {
    // Each get() builds a new AlertPagingConfig and asks apiProvider for the MobileApi
    // every time.
    return new AlertPagingConfig(apiProvider.get());
  }
}
