/*
 * Each get() pulls a builder from builderProvider, then builds a new Retrofit instance and service
 * proxy. Nothing is cached, and module is only checked for null.
 */
package app.di.module;

import app.api.MobileApi;
import app.observers.AppConstants;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the MobileApi proxy from the builder that builderProvider supplies, on the base URL of
 * AppConstants.server.
 */
public final class MobileApiProvider implements Provider {
  public final NetworkModule module;
  public final Provider<Retrofit.Builder> builderProvider;

  public MobileApiProvider(NetworkModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = module;
    Retrofit.Builder builder = builderProvider.get();
    // A null module or builder throws NullPointerException before any Retrofit work starts.
    Objects.requireNonNull(networkModule);
    Objects.requireNonNull(builder);
    // Retrofit rejects a base URL it cannot parse with IllegalArgumentException.
    MobileApi api = builder.baseUrl(AppConstants.server).build().create(MobileApi.class);
    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
