package app.systems;

import kotlinx.coroutines.CoroutineDispatcher;

import app.api.MobileApi;

import javax.inject.Provider;

public final class SystemsSourceFactoryProvider implements Provider {

  public final Provider<MobileApi> repositoryProvider;
  public final Provider<CoroutineDispatcher> executorProvider;

  public SystemsSourceFactoryProvider(Provider<MobileApi> repositoryProvider,
      Provider<CoroutineDispatcher> executorProvider) {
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
