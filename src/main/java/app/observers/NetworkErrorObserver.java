package app.observers;

import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;
import com.emc.cloudiq.models.common.NetworkError;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.systems2.SessionViewModel;
import app.ui.ErrorDialogHelper;
import app.ui.RefreshClickListener;
import app.ui.ResetDialogFlagOnClick;
import app.ui.ResetDialogFlagOnDismiss;

import java.util.Date;
import java.util.Objects;

public final class NetworkErrorObserver implements Observer {
    public final SingleActivity activity;

    public NetworkErrorObserver(SingleActivity _activity) { activity = _activity; }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        NetworkError error = (NetworkError) _object;
        Objects.requireNonNull(activity);
        // ErrorDialogHelper.isErrorShown is a process-wide flag. Each dialog here sets it and is
        // built only when it is false, so an error arriving while it is set is dropped without a
        // dialog.
        ResetDialogFlagOnClick dialogOnClick = ResetDialogFlagOnClick.INSTANCE;
        ResetDialogFlagOnDismiss dialogOnDismiss = ResetDialogFlagOnDismiss.INSTANCE;
        // Branches on the position of the error in NetworkError
        switch (error.ordinal()) {
            // Cases follow NetworkError declaration order, and ordinal 0 shows nothing.
            case 0:
                return;
            // Cases 1 to 3 differ only in their title and message strings.
            case 1:
                if (!ErrorDialogHelper.isErrorShown) {
                    ErrorDialogHelper.isErrorShown = true;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.d(R.string.error_no_internet_title);
                    dialogBuilder.b(R.string.error_no_internet_message);
                    dialogBuilder.c(R.string.all_ok, dialogOnClick);
                    dialogBuilder.a.k = false;
                    dialogBuilder.a.l = dialogOnDismiss;
                    dialogBuilder.e();
                    return;
                }
                return;
            case 2:
                if (!ErrorDialogHelper.isErrorShown) {
                    ErrorDialogHelper.isErrorShown = true;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.d(R.string.error_network_timeout_title);
                    dialogBuilder.b(R.string.error_network_timeout_message);
                    dialogBuilder.c(R.string.all_ok, dialogOnClick);
                    dialogBuilder.a.k = false;
                    dialogBuilder.a.l = dialogOnDismiss;
                    dialogBuilder.e();
                    return;
                }
                return;
            case 3:
                if (!ErrorDialogHelper.isErrorShown) {
                    ErrorDialogHelper.isErrorShown = true;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.d(R.string.error_object_not_found_title);
                    dialogBuilder.b(R.string.error_object_not_found_message);
                    dialogBuilder.c(R.string.all_ok, dialogOnClick);
                    dialogBuilder.a.k = false;
                    dialogBuilder.a.l = dialogOnDismiss;
                    dialogBuilder.e();
                    return;
                }
                return;
            case 4:
                // The certificate dialog is skipped on the login screen. The report below is sent
                // on every path of this case, whatever the screen or flag.
                if (activity.navigator.currentDestination() != R.id.login_destination) {
                    SessionViewModel sessionViewModelRef = activity.userViewModel;
                    if (!ErrorDialogHelper.isErrorShown) {
                        String template = activity.getString(R.string.error_invalid_cert_message);
                        String tenantId = sessionViewModelRef.tenantId;
                        // A null tenant id, or one shaped like an email address, selects the
                        // service request text. Any other value selects the IT support text.
                        boolean submitRequest = tenantId == null || Patterns.EMAIL_ADDRESS.matcher(tenantId).matches();
                        String string = String.format(template, submitRequest ? activity.getString(R.string.error_submit_service_request) : activity.getString(R.string.error_contact_it_support));
                        ErrorDialogHelper.isErrorShown = true;
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.a.f = string;
                        dialogBuilder.d(R.string.error_invalid_cert_title);
                        // This OK button gets the session through RefreshClickListener instead of
                        // the shared click listener.
                        dialogBuilder.c(R.string.all_ok, new RefreshClickListener(sessionViewModelRef));
                        dialogBuilder.a.k = false;
                        dialogBuilder.a.l = dialogOnDismiss;
                        dialogBuilder.e();
                    }
                }
                // Reports the pinning failure to Crashlytics as a non-fatal exception
                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                firebaseApp.a();
                FirebaseCrashlytics crashlytics = firebaseApp.d_4.a(FirebaseCrashlytics.class);
                // Throws NullPointerException with this message when the Crashlytics component is
                // absent.
                Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
                // The exception is created, not thrown, and handed off with the current thread and
                // time.
                Exception exception = new Exception("Certificate Pinning Failure");
                i.d.b.g.e.k.u controller = crashlytics.a.g;
                Thread thread = Thread.currentThread();
                Objects.requireNonNull(controller);
                Date date = new Date();
                i.d.b.g.e.k.h_2 worker = controller.f;
                i.d.b.g.e.k.n_2 task = new i.d.b.g.e.k.n_2(controller, date, exception, thread);
                worker.b(new i.d.b.g.e.k.i_2(worker, task));
                return;
            default:
                // Any other ordinal shows the generic error dialog.
                ErrorDialogHelper.showErrorDialog(activity);
        }
    }
}
