package app.ui.login;

import android.content.SharedPreferences;

import app.network.PersistentCookieJar;
import app.security.RsaCipher;
import app.repository.AuthRepository;

/**
 * Provider that builds a new LoginViewModel on every get(), pulling each dependency from its
 * provider at call time.
 */
public final class LoginViewModel_Factory implements k.a.a
{
    public final k.a.a<AuthRepository> repositoryProvider;
    public final k.a.a<RsaCipher> cipherProvider;
    public final k.a.a<SharedPreferences> preferencesProvider;
    public final k.a.a<PersistentCookieJar> cookieStoreProvider;
    
    public LoginViewModel_Factory(final k.a.a<AuthRepository> repositoryProvider, final k.a.a<RsaCipher> cipherProvider, final k.a.a<SharedPreferences> preferencesProvider, final k.a.a<PersistentCookieJar> cookieStoreProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cipherProvider = cipherProvider;
        this.preferencesProvider = preferencesProvider;
        this.cookieStoreProvider = cookieStoreProvider;
    }
    
    @Override
    public Object get() {
        // Argument order must match the constructor: repository, cipher, preferences, cookie
        // store.
        return new LoginViewModel(this.repositoryProvider.get(), this.cipherProvider.get(), this.preferencesProvider.get(), this.cookieStoreProvider.get());
    }
}
