/*
 * Adapts two injected providers into an OverviewRepository provider, and keeps no state besides
 * those two providers, which it reads again on every call.
 */
package app.repository;

import javax.inject.Provider;

import app.api.MobileApi;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new OverviewRepository on each get() from a MobileApi and a coroutine dispatcher.
 */
@SuppressWarnings("unchecked")
public final class OverviewRepositoryFactory implements Provider<OverviewRepository> {
  public final Provider<MobileApi> apiProvider;

  public final Provider<CoroutineDispatcher> schedulerProvider;

  public OverviewRepositoryFactory(
      Provider<MobileApi> apiProvider, Provider<CoroutineDispatcher> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OverviewRepository get() {
    // The api goes first and the dispatcher second, and whether these values are shared depends on
    // what each provider returns.
    return new OverviewRepository(
        apiProvider.get(),
        schedulerProvider.get());
  }
}
