/*
 * Provider that builds a new UserRepository on each get(), taking the MobileApi from the injected
 * provider; the static flags stay shared across those instances.
 */
package app.repository;

import javax.inject.Provider;

import app.api.MobileApi;

@SuppressWarnings("unchecked")
public final class UserRepositoryFactory implements Provider<UserRepository> {
  public final Provider<MobileApi> apiProvider;

  public UserRepositoryFactory(Provider<MobileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRepository get() {
    return new UserRepository( apiProvider.get());
  }
}
