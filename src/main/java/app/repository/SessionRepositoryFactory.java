package app.repository;

import javax.inject.Provider;

import app.api.MobileApi;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Despite its name, this provides OverviewRepository. A new one is built on each get() from a
 * MobileApi and a coroutine dispatcher.
 */
@SuppressWarnings("unchecked")
public final class SessionRepositoryFactory implements Provider<OverviewRepository> {
  public final Provider<MobileApi> apiProvider;

  public final Provider<CoroutineDispatcher> schedulerProvider;

  public SessionRepositoryFactory(
      Provider<MobileApi> apiProvider, Provider<CoroutineDispatcher> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OverviewRepository get() {
    return new OverviewRepository(
        apiProvider.get(),
        schedulerProvider.get());
  }
}
