package app.di.module;

import app.security.KeyStoreService;
import app.security.RsaCipher;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Each get() returns a new RsaCipher wrapping the KeyStoreService that keyStoreServiceProvider
 * supplies; a null module throws NullPointerException.
 */
public final class RsaCipherProvider implements Provider {
  public final NetworkModule module;
  public final Provider<KeyStoreService> keyStoreServiceProvider;

  public RsaCipherProvider(NetworkModule module, Provider<KeyStoreService> keyStoreServiceProvider) {
    this.module = module;
    this.keyStoreServiceProvider = keyStoreServiceProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    KeyStoreService keyStoreService = keyStoreServiceProvider.get();
    Objects.requireNonNull(networkModule);
    return new RsaCipher(keyStoreService);
  }
}
