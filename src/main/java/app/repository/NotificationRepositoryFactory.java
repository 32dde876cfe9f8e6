package app.repository;

import javax.inject.Provider;

import app.api.MobileApi;

/**
 * Builds a new NotificationRepository on each get(), with its own empty notifications LiveData.
 */
@SuppressWarnings("unchecked")
public final class NotificationRepositoryFactory implements Provider<NotificationRepository> {
  public final Provider<MobileApi> apiProvider;

  public NotificationRepositoryFactory(Provider<MobileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationRepository get() {
    return new NotificationRepository( apiProvider.get());
  }
}
