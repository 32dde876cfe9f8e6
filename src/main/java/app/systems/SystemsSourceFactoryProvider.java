package app.systems;

import f.a.v;

import app.api.MobileApi;

public final class SystemsSourceFactoryProvider implements k.a.a {

  public final k.a.a<MobileApi> repositoryProvider;
  public final k.a.a<v> executorProvider;

  public SystemsSourceFactoryProvider(k.a.a<MobileApi> repositoryProvider,
      k.a.a<v> executorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public Object get() {
    // Both providers are read on every get(), and each call builds a new SystemDetailsRepository.
    return new SystemDetailsRepository(repositoryProvider.get(), executorProvider
        .get());
  }
}
