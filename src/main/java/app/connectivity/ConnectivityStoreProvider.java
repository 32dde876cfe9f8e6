package app.connectivity;

import app.api.MobileApi;

public final class ConnectivityStoreProvider implements k.a.a {

  public final k.a.a<MobileApi> repositoryProvider;

  public ConnectivityStoreProvider(k.a.a<MobileApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Builds a new ConnectivityPagedStore on every get(), so each caller gets its own, initially
    // empty, pagedResultLiveData.
    return new ConnectivityPagedStore(repositoryProvider.get());
  }
}
