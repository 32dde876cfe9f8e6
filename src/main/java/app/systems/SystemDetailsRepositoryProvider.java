/*
 * Injection provider that creates a new SystemDetailsRepository on every get(), pulling a fresh
 * API client and coroutine dispatcher from the two wrapped providers.
 */
package app.systems;

import kotlinx.coroutines.CoroutineDispatcher;

import app.api.MobileApi;

import javax.inject.Provider;

public final class SystemDetailsRepositoryProvider implements Provider {

  public final Provider<MobileApi> apiProvider;
  public final Provider<CoroutineDispatcher> executorProvider;

  public SystemDetailsRepositoryProvider(Provider<MobileApi> apiProvider,
      Provider<CoroutineDispatcher> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public Object get() {
    // Declared as returning Object because the class implements the raw Provider type.
    return new SystemDetailsRepository(apiProvider.get(), executorProvider
        .get());
  }
}
