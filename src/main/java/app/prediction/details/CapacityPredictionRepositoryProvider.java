/*
 * Each get() builds a new CapacityPredictionRepository from a fresh apiProvider.get() call, so
 * nothing is cached between calls.
 */
package app.prediction.details;

import app.api.MobileApi;

import javax.inject.Provider;

public final class CapacityPredictionRepositoryProvider implements Provider {

  public final Provider<MobileApi> apiProvider;

  public CapacityPredictionRepositoryProvider(Provider<MobileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    return new CapacityPredictionRepository(apiProvider.get());
  }
}
