/*
 * Each get() builds a new KeyStoreService from the application context and asks the injected
 * provider for the Application on every call.
 */
package app.di.module;

import android.app.Application;

import app.security.KeyStoreService;

import java.util.Objects;

import javax.inject.Provider;

public final class KeyStoreServiceProvider implements Provider {
  public final NetworkModule module;
  public final Provider<Application> applicationProvider;

  public KeyStoreServiceProvider(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    // The provider is called before the module null check, so a null module fails only after that
    // call has run.
    Application application = applicationProvider.get();
    Objects.requireNonNull(networkModule);
    return new KeyStoreService(application.getApplicationContext());
  }
}
