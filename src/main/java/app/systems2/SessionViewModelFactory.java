package app.systems2;

import android.content.SharedPreferences;

import app.network.TidInterceptor;
import app.repository.UserRepository;

/**
 * Each get() call builds a new SessionViewModel from whatever the three providers return at that
 * moment. Nothing is cached here.
 */
public final class SessionViewModelFactory implements k.a.a {
    public final k.a.a<UserRepository> repositoryProvider;
    public final k.a.a<TidInterceptor> tidInterceptorProvider;
    public final k.a.a<SharedPreferences> preferencesProvider;

    public SessionViewModelFactory(k.a.a<UserRepository> repository,
                                k.a.a<TidInterceptor> tidInterceptor,
                                k.a.a<SharedPreferences> prefs) {
        this.repositoryProvider = repository;
        this.tidInterceptorProvider = tidInterceptor;
        this.preferencesProvider = prefs;
    }

    @Override
    public Object get() {
        UserRepository repository = repositoryProvider.get();
        TidInterceptor tidInterceptor = tidInterceptorProvider.get();
        SharedPreferences prefs = preferencesProvider.get();
        return new SessionViewModel(repository, tidInterceptor, prefs);
    }
}
