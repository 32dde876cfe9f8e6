/*
 * Creates a new PerformanceViewModel on each get call, taking the systems repository from the
 * injected provider at call time.
 */
package app.systems.performance.viewmodel;

import app.systems.SystemsRepository;

import javax.inject.Provider;

public final class PerformanceViewModelFactory implements Provider {

	public final Provider<SystemsRepository> repositoryProvider;

	public PerformanceViewModelFactory(Provider<SystemsRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public Object get() {
		return new PerformanceViewModel(repositoryProvider.get());
	}
}
