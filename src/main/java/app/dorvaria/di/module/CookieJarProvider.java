package app.dorvaria.di.module;

import app.network.PersistentCookieJar;

import java.util.Objects;

public final class CookieJarProvider implements k.a.a {
  public final NetworkModule module;

  public CookieJarProvider(NetworkModule module) {
    this.module = module;
  }

  /**
   * Each get() constructs a new PersistentCookieJar and throws NullPointerException when module is
   * null.
   */
  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new PersistentCookieJar();
  }
}
