package app.repository;

import javax.inject.Provider;

import app.api.MobileApi;

import io.reactivex.Scheduler;

/**
 * Despite its name, this provides OverviewRepository. A new one is built on each get() from a
 * MobileApi and an RxJava Scheduler.
 */
@SuppressWarnings("unchecked")
public final class SessionRepositoryFactory implements Provider<OverviewRepository> {
  public final Provider<MobileApi> apiProvider;

  public final Provider<Scheduler> schedulerProvider;

  public SessionRepositoryFactory(
      Provider<MobileApi> apiProvider, Provider<Scheduler> schedulerProvider) {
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
