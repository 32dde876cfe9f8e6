package app.systems;

import app.api.MobileApi;

public final class SystemsRepositoryProvider implements k.a.a {

  public final k.a.a<MobileApi> repositoryProvider;

  public SystemsRepositoryProvider(k.a.a<MobileApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Each get() builds a new SystemsRepository with its own LiveData holders.
    return new SystemsRepository(repositoryProvider.get());
  }
}
