/*
 * Each get() constructs a separate TidInterceptor with nothing cached, and a null module throws
 * NullPointerException before construction.
 */
package app.di.module;

import app.network.TidInterceptor;

import java.util.Objects;

import javax.inject.Provider;

public final class TidInterceptorProvider implements Provider {
  public final NetworkModule module;

  public TidInterceptorProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new TidInterceptor();
  }
}
