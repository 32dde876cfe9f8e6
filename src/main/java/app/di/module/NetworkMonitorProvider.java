/*
 * Each get() returns a new NetworkMonitor instead of a shared one, and a null module throws
 * NullPointerException first.
 */
package app.di.module;

import app.network.NetworkMonitor;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkMonitorProvider implements Provider {
  public final NetworkModule module;

  public NetworkMonitorProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new NetworkMonitor();
  }
}
