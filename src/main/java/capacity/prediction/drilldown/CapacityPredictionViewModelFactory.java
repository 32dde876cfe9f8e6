/*
 * Creates a new CapacityPredictionViewModel on every get call, taking the repository from the
 * injected provider each time. Whether several models share one repository depends on what that
 * provider returns.
 */
package capacity.prediction.drilldown;

import app.prediction.details.CapacityPredictionRepository;

import javax.inject.Provider;

public final class CapacityPredictionViewModelFactory implements Provider {
  public final Provider<CapacityPredictionRepository> repositoryProvider;

  public CapacityPredictionViewModelFactory(Provider<CapacityPredictionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object get() {
    return new CapacityPredictionViewModel(repositoryProvider.get());
  }
}
