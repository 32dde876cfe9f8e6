/*
 * Each get() returns a fresh PersistentCookieJar, and nothing is cached between calls.
 */
package app.di.module;

import app.network.PersistentCookieJar;

import java.util.Objects;

import javax.inject.Provider;

public final class CookieJarProvider implements Provider {
  public final NetworkModule module;

  public CookieJarProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A null module fails here with NullPointerException.
    Objects.requireNonNull(module);
    return new PersistentCookieJar();
  }
}
