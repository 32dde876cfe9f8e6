/*
 * Injection provider that builds a new ConnectivityPagedStore on every get(), asking the wrapped
 * API provider for a client each time, so stores are never shared between callers.
 */
package app.connectivity;

import app.api.MobileApi;

import javax.inject.Provider;

public final class ConnectivityStoreProvider implements Provider<ConnectivityPagedStore> {

  public final Provider<MobileApi> apiProvider;

  public ConnectivityStoreProvider(Provider<MobileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ConnectivityPagedStore get() {
    return new ConnectivityPagedStore(apiProvider.get());
  }
}
