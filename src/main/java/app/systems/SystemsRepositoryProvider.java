/*
 * Injection provider that makes a new SystemsRepository on each get(), with a client taken from
 * the wrapped API provider.
 */
package app.systems;

import app.api.MobileApi;

import javax.inject.Provider;

public final class SystemsRepositoryProvider implements Provider {

  public final Provider<MobileApi> apiProvider;

  public SystemsRepositoryProvider(Provider<MobileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    return new SystemsRepository(apiProvider.get());
  }
}
