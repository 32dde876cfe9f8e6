/*
 * Provider that builds a new AuthRepository on each get(), taking the MobileApi from the injected
 * provider at that moment.
 */
package app.repository;

import javax.inject.Provider;

import app.api.MobileApi;

@SuppressWarnings("unchecked")
public final class AuthRepositoryFactory implements Provider<AuthRepository> {
  public final Provider<MobileApi> apiProvider;

  public AuthRepositoryFactory(Provider<MobileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthRepository get() {
    return new AuthRepository( apiProvider.get());
  }
}
