package capacity.prediction.drilldown;

import app.prediction.details.CapacityPredictionRepository;

import k.a.a;

/**
 * Creates a new CapacityPredictionViewModel on every get(). It uses whatever repository
 * repositoryProvider returns at that moment.
 */
public final class CapacityPredictionViewModelFactory implements a {
  public final a<CapacityPredictionRepository> repositoryProvider;

  public CapacityPredictionViewModelFactory(a<CapacityPredictionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object get() {
    final CapacityPredictionRepository repository = (CapacityPredictionRepository) this.repositoryProvider.get();
    CapacityPredictionViewModel capacityPredictionViewModel = new CapacityPredictionViewModel(repository);
    return capacityPredictionViewModel;
  }
}
