/*
 * Creates a new SystemDetailsViewModel on each get call, taking the repository from the injected
 * provider at call time.
 */
package app.systems.details;

import app.systems.SystemDetailsRepository;

import javax.inject.Provider;

public final class SystemDetailsViewModelFactory implements Provider {

	public final Provider<SystemDetailsRepository> repositoryProvider;

	public SystemDetailsViewModelFactory(Provider<SystemDetailsRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public Object get() {
		return new SystemDetailsViewModel(repositoryProvider.get());
	}
}
