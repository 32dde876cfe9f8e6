package app.prediction.details;

import app.api.MobileApi;

public final class PredictionDetailsProvider implements k.a.a {

  public final k.a.a<MobileApi> repositoryProvider;

  public PredictionDetailsProvider(k.a.a<MobileApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Builds a new CapacityPredictionRepository on every get(). Nothing is cached here.
    return new CapacityPredictionRepository(repositoryProvider.get());
  }
}
