package app.dorvaria.di.module;

import app.security.KeyStoreService;
import app.security.RsaCipher;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Each get() returns a new RsaCipher wrapping the KeyStoreService that applicationProvider
 * supplies; a null module throws NullPointerException.
 */
public final class ServiceModule implements Provider {
  public final NetworkModule module;
  public final Provider<KeyStoreService> applicationProvider;

  public ServiceModule(NetworkModule module, Provider<KeyStoreService> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    KeyStoreService keyStoreService = applicationProvider.get();
    Objects.requireNonNull(networkModule);
    return new RsaCipher(keyStoreService);
  }
}
