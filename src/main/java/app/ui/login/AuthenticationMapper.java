package app.ui.login;

import com.emc.cloudiq.models.common.AuthenticationState;
import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.models.login.AuthenticationResponse;

import app.observers.AppConstants;
import app.network.PersistentCookieJar;
import app.util.StringHelper;

import java.util.Objects;

import m.n_2;

/**
 * Turns each NetworkResponse into an AuthenticationState for the login screen. On a successful
 * login it also stores the returned token as a session cookie.
 */
public final class AuthenticationMapper implements h.c.a.c.a {
    public final LoginViewModel viewModel;

    @Override
    public final Object a(final Object o) {
        final LoginViewModel viewModel = this.viewModel;
        final NetworkResponse networkResponse = (NetworkResponse)o;
        Objects.requireNonNull(viewModel);
        AuthenticationState authenticationState;
        // A null response wipes all stored preferences and cookies, ending any saved session.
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
                    // Only an auth status of exactly "SUCCESS" with data and an auth result counts
                    // as success. Anything else goes to mapResponseState to work out the error
                    // reason.
                    if (data != null && ((AuthenticationResponse)data).getObject().getAuthResult() != null && ((AuthenticationResponse)networkResponse.data).getObject().getAuthResult().getStatus().equals("SUCCESS")) {
                        if (((AuthenticationResponse)networkResponse.data).getObject().getAuthResult() != null) {
                            final String token = ((AuthenticationResponse)networkResponse.data).getObject().getAuthResult().getToken();
                            // Only saved when the remember flag is set. saveCredentials also
                            // empties the in-memory credentials.
                            if (viewModel.rememberCredentials) {
                                viewModel.saveCredentials();
                            }
                            viewModel.preferences.edit().putBoolean("COOKIE_EXPIRED", false).apply();
                            final PersistentCookieJar cookieStore = viewModel.cookieStore;
                            Objects.requireNonNull(cookieStore);
                            final n_2.a builder = new n_2.a();
                            final String host = AppConstants.cloudIqHost;
                            Objects.requireNonNull(host, "domain == null");
                            // Canonicalizes the host for the cookie domain. A null result means
                            // the host is not a usable domain, and that throws.
                            final String canonicalHost = m.m0.e.a(host);
                            if (canonicalHost == null) {
                                throw new IllegalArgumentException(StringHelper.concatTwo("unexpected domain: ", host));
                            }
                            builder.c = canonicalHost;
                            builder.d = false;
                            builder.a = "ngssosession";
                            Objects.requireNonNull(token, "value == null");
                            // A token with leading or trailing whitespace throws instead of being
                            // stored as the cookie value.
                            if (!token.trim().equals(token)) {
                                throw new IllegalArgumentException("value is not trimmed");
                            }
                            builder.b = token;
                            final PersistentCookieJar.CookieKey cookieKey = new PersistentCookieJar.CookieKey(new n_2(builder));
                            // Removing first means the new cookie replaces an equal existing key
                            // instead of leaving the old entry in place.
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
                // Any status other than LOADING or SUCCESS maps through mapResponseState(null),
                // which always returns ERROR.
                authenticationState = viewModel.mapResponseState(null);
            }
        }
        return authenticationState;
    }

    public AuthenticationMapper(final LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
