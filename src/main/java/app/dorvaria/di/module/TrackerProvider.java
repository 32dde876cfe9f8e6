package app.dorvaria.di.module;

import app.network.NetworkMonitor;

import java.util.Objects;

/**
 * Each get() constructs a new NetworkMonitor; a null module throws NullPointerException.
 */
public final class TrackerProvider implements k.a.a {
  public final NetworkModule module;

  public TrackerProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new NetworkMonitor();
  }
}
