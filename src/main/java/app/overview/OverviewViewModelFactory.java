/*
 * Builds a new overview view model on every get call, pulling a repository from the injected
 * provider at that moment rather than holding one.
 */
package app.overview;

import app.repository.OverviewRepository;

import javax.inject.Provider;

public final class OverviewViewModelFactory implements Provider {
  public final Provider<OverviewRepository> repositoryProvider;

  public OverviewViewModelFactory(Provider<OverviewRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new OverviewViewModel(repositoryProvider.get());
  }
}
