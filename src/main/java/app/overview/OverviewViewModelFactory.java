package app.overview;

import app.repository.OverviewRepository;

public final class OverviewViewModelFactory implements k.a.a {
  public final k.a.a<OverviewRepository> repositoryProvider;

  public OverviewViewModelFactory(k.a.a<OverviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new OverviewViewModel with the repository fetched from the provider at
    // that moment.
    return new OverviewViewModel(repositoryProvider.get());
  }
}
