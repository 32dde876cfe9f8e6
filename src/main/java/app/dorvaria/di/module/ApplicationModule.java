package app.dorvaria.di.module;

import android.app.Application;

import app.security.KeyStoreService;

import java.util.Objects;

/**
 * Each get() returns a new KeyStoreService for the Application that applicationProvider supplies;
 * a null module throws NullPointerException.
 */
public final class ApplicationModule implements k.a.a {
  public final NetworkModule module;
  public final k.a.a<Application> applicationProvider;

  public ApplicationModule(NetworkModule module, k.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    Application application = applicationProvider.get();
    Objects.requireNonNull(networkModule);
    return new KeyStoreService(application.getApplicationContext());
  }
}
