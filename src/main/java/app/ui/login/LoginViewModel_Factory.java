/*
 * Creates LoginViewModel instances for dependency injection. It holds one provider for each
 * constructor argument and resolves all four each time get is called.
 */
package app.ui.login;

import android.content.SharedPreferences;

import app.network.PersistentCookieJar;
import app.security.RsaCipher;
import app.repository.AuthRepository;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Provider
{
    public final Provider<AuthRepository> repositoryProvider;
    public final Provider<RsaCipher> cipherProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<PersistentCookieJar> cookieStoreProvider;
    
    public LoginViewModel_Factory(final Provider<AuthRepository> repositoryProvider, final Provider<RsaCipher> cipherProvider, final Provider<SharedPreferences> preferencesProvider, final Provider<PersistentCookieJar> cookieStoreProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cipherProvider = cipherProvider;
        this.preferencesProvider = preferencesProvider;
        this.cookieStoreProvider = cookieStoreProvider;
    }
    
    @Override
    public Object get() {
        // Each call builds a new view model. It takes the values the providers return at that
        // moment, so scoping depends on how the providers are bound.
        return new LoginViewModel(this.repositoryProvider.get(), this.cipherProvider.get(), this.preferencesProvider.get(), this.cookieStoreProvider.get());
    }
}
