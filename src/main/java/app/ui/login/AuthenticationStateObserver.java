/*
 * Reacts to each AuthenticationState emitted by the login view model by changing the login
 * fragment's form. UPDATING locks the inputs and may show the spinner. AUTHENTICATED is left
 * untouched here. Every other state shows at most one error dialog through showError and then
 * unlocks the form with resetForm. Each error picks a title and message string resource from the
 * state.
 */
package app.ui.login;

import android.view.View;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.AuthenticationState;
import com.emc.cloudiq.ui.login.LoginFragment;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class AuthenticationStateObserver implements Observer
{
    public final LoginFragment fragment;
    
    @Override
    public final void onChanged(final Object o) {
        final LoginFragment fragment = this.fragment;
        final AuthenticationState authenticationState = (AuthenticationState)o;
        // Fails fast if the observer was created without a fragment.
        Objects.requireNonNull(fragment);
        // A null state skips this branch and then throws at the switch below, because switching on
        // a null enum throws NullPointerException.
        if (authenticationState == AuthenticationState.UPDATING) {
            // The spinner appears only if the login button is currently visible.
            if (fragment.loginButton.getVisibility() == View.VISIBLE) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            // Username, password and remember-me are all made inert as well, so the submitted
            // values cannot change while the request is running.
            fragment.disableLoginButton();
            fragment.usernameField.setFocusable(false);
            fragment.passwordField.setFocusable(false);
            fragment.rememberMeCheckBox.setEnabled(false);
        }
        else if (authenticationState != AuthenticationState.AUTHENTICATED) {
            // A state with no case shows nothing but still resets the form.
            switch (authenticationState) {
                // INVALID_DATA_FORMAT and INVALID_DATA share the general title but carry different
                // messages.
                case INVALID_DATA_FORMAT: {
                    fragment.showError(fragment.getString(R.string.login_error_general_title), fragment.getString(R.string.login_error_invalid_data_format_message));
                    break;
                }
                case INVALID_DATA: {
                    fragment.showError(fragment.getString(R.string.login_error_general_title), fragment.getString(R.string.login_error_invalid_data_message));
                    break;
                }
                case NEW_PIN: {
                    fragment.showError(fragment.getString(R.string.login_error_new_pin_title), fragment.getString(R.string.login_error_new_pin_message));
                    break;
                }
                case ACCOUNT_EXPIRED: {
                    fragment.showError(fragment.getString(R.string.login_error_account_expired_title), fragment.getString(R.string.login_error_account_expired_message));
                    break;
                }
                case LOCK_OUT: {
                    fragment.showError(fragment.getString(R.string.login_error_account_locked_title), fragment.getString(R.string.login_error_account_locked_message));
                    break;
                }
                case INVALID_AUTHENTICATION: {
                    // The message depends on fragment.isValidUsername for the typed name. Names it
                    // accepts get the internal message, and all others get the general
                    // invalid-credentials message.
                    if (fragment.isValidUsername(fragment.usernameField.getText().toString())) {
                        fragment.showError(fragment.getString(R.string.login_error_invalid_credentials_title), fragment.getString(R.string.login_error_invalid_credentials_internal_message));
                    }
                    else {
                        fragment.showError(fragment.getString(R.string.login_error_invalid_credentials_title), fragment.getString(R.string.login_error_invalid_credentials_message));
                    }
                    break;
                }
                // NEXT_TOKEN is reached after the view model has stored the server's status as
                // pendingOperation, so the next submit carries it.
                case NEXT_TOKEN: {
                    fragment.showError(fragment.getString(R.string.login_error_next_token_title), fragment.getString(R.string.login_error_next_token_message));
                    break;
                }
                case ERROR: {
                    fragment.showError(fragment.getString(R.string.login_error_general_title), fragment.getString(R.string.login_error_general_message));
                    break;
                }
            }
            // Runs after every non-updating, non-authenticated state, including UNAUTHENTICATED,
            // so the inputs are usable again.
            fragment.resetForm();
        }
    }

    public AuthenticationStateObserver(final LoginFragment fragment) {
        this.fragment = fragment;
    }
}
