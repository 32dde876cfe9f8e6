/*
 * Creates a new ConnectivityViewModel on each get call, taking the store from the injected
 * provider at that moment. The model therefore gets whatever store instance that provider hands
 * out.
 */
package app.overview.connectivity;

import app.connectivity.ConnectivityPagedStore;

import javax.inject.Provider;

public final class ConnectivityViewModelFactory implements Provider {
  public final Provider<ConnectivityPagedStore> repositoryProvider;

  public ConnectivityViewModelFactory(Provider<ConnectivityPagedStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object get() {
    return new ConnectivityViewModel(repositoryProvider.get());
  }
}
