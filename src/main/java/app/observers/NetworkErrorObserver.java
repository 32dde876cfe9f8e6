/*
 * Turns each network error emitted to the activity into the matching user-facing dialog. Ordinals
 * 1 to 3 show a fixed title and message with an OK button. Ordinal 4 builds a certificate-failure
 * message and always reports the pinning failure to Crashlytics, and any ordinal above 4 goes to
 * ErrorDialogHelper.showErrorDialog. Each dialog built here first checks and sets the shared
 * ErrorDialogHelper.isErrorShown flag, so it is skipped while another error dialog is up, and
 * clears that flag through the shared reset listeners.
 */
package app.observers;

import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;
import com.emc.cloudiq.models.common.NetworkError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.systems.SessionViewModel;
import app.ui.ErrorDialogHelper;
import app.ui.RefreshClickListener;
import app.ui.ResetDialogFlagOnClick;
import app.ui.ResetDialogFlagOnDismiss;

import java.util.Objects;

public final class NetworkErrorObserver implements Observer {
    public final SingleActivity activity;

    public NetworkErrorObserver(SingleActivity _activity) { activity = _activity; }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        // A null value throws at ordinal() below, so this observer must watch only NetworkError
        // data.
        NetworkError error = (NetworkError) _object;
        Objects.requireNonNull(activity);
        // Shared singleton listeners that clear the dialog flag on OK and on dismissal; ordinals 1
        // to 3 use both, ordinal 4 only the dismissal one.
        ResetDialogFlagOnClick dialogOnClick = ResetDialogFlagOnClick.INSTANCE;
        ResetDialogFlagOnDismiss dialogOnDismiss = ResetDialogFlagOnDismiss.INSTANCE;
        // Branches on the position of the error in NetworkError
        switch (error.ordinal()) {
            // Ordinal 0 needs no dialog.
            case 0:
                return;
            case 1:
                // The flag is set before the dialog is shown, so a second error arriving meanwhile
                // is dropped, not queued.
                if (!ErrorDialogHelper.isErrorShown) {
                    ErrorDialogHelper.isErrorShown = true;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle(R.string.error_no_internet_title);
                    dialogBuilder.setMessage(R.string.error_no_internet_message);
                    dialogBuilder.setPositiveButton(R.string.all_ok, dialogOnClick);
                    // Not cancelable: back presses and outside touches leave it open, so only OK
                    // dismisses it.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setOnDismissListener(dialogOnDismiss);
                    dialogBuilder.show();
                    return;
                }
                return;
            case 2:
                // Timeout dialog, built the same way as the no-internet one with its own strings.
                if (!ErrorDialogHelper.isErrorShown) {
                    ErrorDialogHelper.isErrorShown = true;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle(R.string.error_network_timeout_title);
                    dialogBuilder.setMessage(R.string.error_network_timeout_message);
                    dialogBuilder.setPositiveButton(R.string.all_ok, dialogOnClick);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setOnDismissListener(dialogOnDismiss);
                    dialogBuilder.show();
                    return;
                }
                return;
            case 3:
                // Object-not-found dialog, again the same pattern with its own strings.
                if (!ErrorDialogHelper.isErrorShown) {
                    ErrorDialogHelper.isErrorShown = true;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle(R.string.error_object_not_found_title);
                    dialogBuilder.setMessage(R.string.error_object_not_found_message);
                    dialogBuilder.setPositiveButton(R.string.all_ok, dialogOnClick);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setOnDismissListener(dialogOnDismiss);
                    dialogBuilder.show();
                    return;
                }
                return;
            case 4:
                // On the login screen no certificate dialog is shown, but the failure is still
                // reported below.
                if (activity.navigator.currentDestination() != R.id.login_destination) {
                    SessionViewModel sessionViewModelRef = activity.userViewModel;
                    if (!ErrorDialogHelper.isErrorShown) {
                        String template = activity.getString(R.string.error_invalid_cert_message);
                        String tenantId = sessionViewModelRef.username;
                        // A null username, or one the platform email pattern matches, gets the
                        // service-request advice; any other username gets the contact-IT-support
                        // advice.
                        boolean submitRequest = tenantId == null || Patterns.EMAIL_ADDRESS.matcher(tenantId).matches();
                        // The chosen advice string is formatted into the certificate message
                        // template.
                        String string = String.format(template, submitRequest ? activity.getString(R.string.error_submit_service_request) : activity.getString(R.string.error_contact_it_support));
                        // Unlike ordinals 1 to 3, the flag is set only after the message is built,
                        // though still before show().
                        ErrorDialogHelper.isErrorShown = true;
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setMessage(string);
                        dialogBuilder.setTitle(R.string.error_invalid_cert_title);
                        // OK runs RefreshClickListener with the session model instead of the plain
                        // reset; dismissal still clears the flag.
                        dialogBuilder.setPositiveButton(R.string.all_ok, new RefreshClickListener(sessionViewModelRef));
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setOnDismissListener(dialogOnDismiss);
                        dialogBuilder.show();
                    }
                }
                // Reports the pinning failure to Crashlytics as a non-fatal exception
                FirebaseCrashlytics.getInstance().recordException(new Exception("Certificate Pinning Failure"));
                return;
            default:
                // Any ordinal above 4 falls back to the shared generic error dialog.
                ErrorDialogHelper.showErrorDialog(activity);
        }
    }
}
