/*
 * Each get() constructs a new CloudIQFirebaseMessagingService instead of returning a shared one,
 * and the module reference is only null-checked.
 */
package app.di.module;

import com.emc.cloudiq.service.CloudIQFirebaseMessagingService;

import java.util.Objects;

import javax.inject.Provider;

public final class MessagingServiceProvider implements Provider {
  public final NetworkModule module;

  public MessagingServiceProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new CloudIQFirebaseMessagingService();
  }
}
