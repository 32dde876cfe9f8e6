/*
 * Assembles a SessionViewModel on demand as a javax.inject Provider: get() draws a repository,
 * token interceptor and preferences from the three stored providers and passes them to the view
 * model's constructor.
 */
package app.systems;

import android.content.SharedPreferences;

import app.network.TidInterceptor;
import app.repository.UserRepository;

import javax.inject.Provider;

/**
 * Each get() call builds a new SessionViewModel from whatever the three providers return at that
 * moment. Nothing is cached here.
 */
public final class SessionViewModelFactory implements Provider {
    public final Provider<UserRepository> repositoryProvider;
    public final Provider<TidInterceptor> tidInterceptorProvider;
    public final Provider<SharedPreferences> preferencesProvider;

    /**
     * Only the providers are kept here, so no dependency is resolved until get() runs.
     */
    public SessionViewModelFactory(Provider<UserRepository> repository,
                                Provider<TidInterceptor> tidInterceptor,
                                Provider<SharedPreferences> prefs) {
        this.repositoryProvider = repository;
        this.tidInterceptorProvider = tidInterceptor;
        this.preferencesProvider = prefs;
    }

    @Override
    public Object get() {
        UserRepository repository = repositoryProvider.get();
        TidInterceptor tidInterceptor = tidInterceptorProvider.get();
        SharedPreferences prefs = preferencesProvider.get();
        // The constructor at once wires the new view model's userState to the repository's result
        // LiveData.
        return new SessionViewModel(repository, tidInterceptor, prefs);
    }
}
