/*
 * Turns each network response from the login request into an AuthenticationState. It is the
 * mapping function the view model passes to Transformations.map. A null response signs the user
 * out. LOADING means updating. A SUCCESS response carrying a token stores it as a session cookie
 * and yields AUTHENTICATED. Every other outcome is handed to the view model's mapResponseState.
 */
package app.ui.login;

import com.emc.cloudiq.models.common.AuthenticationState;
import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.models.login.AuthenticationResponse;

import app.observers.AppConstants;
import app.network.PersistentCookieJar;

import java.util.Objects;

import androidx.arch.core.util.Function;

import okhttp3.Cookie;

public final class AuthenticationMapper implements Function {
    public final LoginViewModel viewModel;

    @Override
    public final Object apply(final Object o) {
        final LoginViewModel viewModel = this.viewModel;
        final NetworkResponse networkResponse = (NetworkResponse)o;
        // Fails fast if the mapper was built without a view model.
        Objects.requireNonNull(viewModel);
        AuthenticationState authenticationState;
        // A null response wipes stored preferences and cookies through clearCredentials before
        // reporting UNAUTHENTICATED.
        if (networkResponse == null) {
            viewModel.clearCredentials();
            authenticationState = AuthenticationState.UNAUTHENTICATED;
        }
        else {
            final NetworkStatus status = networkResponse.status;
            if (status == NetworkStatus.LOADING) {
                authenticationState = AuthenticationState.UPDATING;
            }
            else if (status == NetworkStatus.SUCCESS) {
                final Object data = networkResponse.data;
                resolved: {
                    // All three must hold: data present, an auth result present, and status
                    // exactly "SUCCESS". Otherwise the response data, possibly null, goes to
                    // mapResponseState, and null there becomes ERROR.
                    if (data != null && ((AuthenticationResponse)data).getObject().getAuthResult() != null && ((AuthenticationResponse)networkResponse.data).getObject().getAuthResult().getStatus().equals("SUCCESS")) {
                        if (((AuthenticationResponse)networkResponse.data).getObject().getAuthResult() != null) {
                            final String token = ((AuthenticationResponse)networkResponse.data).getObject().getAuthResult().getToken();
                            // Stores the credentials string only when the user asked to be
                            // remembered. saveCredentials then blanks the in-memory copy.
                            if (viewModel.rememberCredentials) {
                                viewModel.saveCredentials();
                            }
                            // Marks the session cookie as fresh in the shared preferences before
                            // the new cookie is stored.
                            viewModel.preferences.edit().putBoolean("COOKIE_EXPIRED", false).apply();
                            final PersistentCookieJar cookieStore = viewModel.cookieStore;
                            Objects.requireNonNull(cookieStore);
                            final Cookie.Builder builder = new Cookie.Builder();
                            final String host = AppConstants.cloudIqHost;
                            // Canonicalizes the host for the cookie domain (host-only false). A host
                            // that is not a usable domain throws.
                            builder.domain(host);
                            builder.name("ngssosession");
                            builder.value(token);
                            // The cookie is named ngssosession and carries the returned token as
                            // its value.
                            final PersistentCookieJar.CookieKey cookieKey = new PersistentCookieJar.CookieKey(builder.build());
                            // Removing first drops any entry equal to the new key under
                            // CookieKey's equality, so the stored entry is the one with the new
                            // token.
                            cookieStore.cookies.remove(cookieKey);
                            cookieStore.cookies.add(cookieKey);
                            authenticationState = AuthenticationState.AUTHENTICATED;
                            break resolved;
                        }
                        authenticationState = AuthenticationState.ERROR;
                        break resolved;
                    }
                    authenticationState = viewModel.mapResponseState((AuthenticationResponse)networkResponse.data);
                }
            }
            else {
                // Any status other than LOADING or SUCCESS maps to ERROR, and the pending
                // credentials are cleared as a side effect.
                authenticationState = viewModel.mapResponseState(null);
            }
        }
        return authenticationState;
    }

    public AuthenticationMapper(final LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
