package app.prediction.details;

import app.api.MobileApi;

import javax.inject.Provider;

public final class PredictionDetailsProvider implements Provider {

  public final Provider<MobileApi> repositoryProvider;

  public PredictionDetailsProvider(Provider<MobileApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Builds a new CapacityPredictionRepository on every get(). Nothing is cached here.
    return new CapacityPredictionRepository(repositoryProvider.get());
  }
}
