package app.dorvaria.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.Objects;

public final class PreferencesProvider implements k.a.a {
  public final NetworkModule module;
  public final k.a.a<Application> applicationProvider;

  public PreferencesProvider(NetworkModule module, k.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    Application application = applicationProvider.get();
    Objects.requireNonNull(networkModule);
    // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file; readers must use this
    // same file name.
    SharedPreferences sharedPreferences = application.getSharedPreferences("com.emc.cloudiq.prefs", 0);
    Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return sharedPreferences;
  }
}
