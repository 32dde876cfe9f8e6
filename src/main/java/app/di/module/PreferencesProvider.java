/*
 * Supplies the app's private SharedPreferences file. Each get() fetches the Application from its
 * provider before the module null check, so the application is resolved even when the module turns
 * out to be null.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class PreferencesProvider implements Provider {
  public final NetworkModule module;
  public final Provider<Application> applicationProvider;

  public PreferencesProvider(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    Application application = applicationProvider.get();
    Objects.requireNonNull(networkModule);
    // Only this app can read the file; readers must use this same file name.
    SharedPreferences sharedPreferences = application.getSharedPreferences("com.emc.cloudiq.prefs", Context.MODE_PRIVATE);
    // A null result becomes a NullPointerException carrying the injection message instead of being
    // passed on to whatever asked for the preferences.
    Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return sharedPreferences;
  }
}
