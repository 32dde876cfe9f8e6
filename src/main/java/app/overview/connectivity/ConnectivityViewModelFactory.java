package app.overview.connectivity;

import app.connectivity.ConnectivityPagedStore;

import k.a.a;

/**
 * Creates a new ConnectivityViewModel on every get(). It uses whatever store repositoryProvider
 * returns at that moment.
 */
public final class ConnectivityViewModelFactory implements a {
  public final a<ConnectivityPagedStore> repositoryProvider;

  public ConnectivityViewModelFactory(a<ConnectivityPagedStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object get() {
    ConnectivityPagedStore repository = (ConnectivityPagedStore) this.repositoryProvider.get();
    return new ConnectivityViewModel(repository);
  }
}
