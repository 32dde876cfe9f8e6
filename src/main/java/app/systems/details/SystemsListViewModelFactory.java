/*
 * Builds a new SystemsListViewModel on each get call, taking the repository from the injected
 * provider at call time, so the constructor wires that repository's streams.
 */
package app.systems.details;

import app.systems.SystemsRepository;

import javax.inject.Provider;

/**
 * Creates the systems list view model.
 */
public final class SystemsListViewModelFactory implements Provider {

	public final Provider<SystemsRepository> repositoryProvider;

	public SystemsListViewModelFactory(Provider<SystemsRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public Object get() {
		return new SystemsListViewModel(repositoryProvider.get());
	}
}
