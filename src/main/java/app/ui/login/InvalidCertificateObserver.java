/*
 * Observes network errors for the login fragment. Each error unlocks the form. Only
 * INVALID_CERTIFICATE also shows an error dialog.
 */
package app.ui.login;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.NetworkError;
import com.emc.cloudiq.ui.login.LoginFragment;

import androidx.lifecycle.Observer;

public final class InvalidCertificateObserver implements Observer
{
    public final LoginFragment fragment;
    
    @Override
    public final void onChanged(final Object o) {
        final LoginFragment fragment = this.fragment;
        final NetworkError networkError = (NetworkError)o;
        // Runs before the check, so every error, not only certificate errors, re-enables the
        // inputs.
        fragment.resetForm();
        if (networkError.equals(NetworkError.INVALID_CERTIFICATE)) {
            final String message = fragment.getString(R.string.error_invalid_cert_message);
            String format;
            // The certificate message is a format string. Its placeholder receives the
            // contact-support text or the service-request text, depending on
            // fragment.isValidUsername for the typed name.
            if (fragment.isValidUsername(fragment.usernameField.getText().toString())) {
                format = String.format(message, fragment.getString(R.string.error_contact_it_support));
            }
            else {
                format = String.format(message, fragment.getString(R.string.error_submit_service_request));
            }
            fragment.showError(fragment.getString(R.string.error_invalid_cert_title), format);
        }
    }

    public InvalidCertificateObserver(final LoginFragment fragment) {
        this.fragment = fragment;
    }
}
