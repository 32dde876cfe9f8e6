/*
 * Reacts to each authentication state emitted to the activity by routing the user, showing a
 * session-expired dialog or adjusting the session's user state. Failure ordinals end by clearing
 * the stored credentials, whichever routing branch ran first. The static
 * ErrorDialogHelper.isErrorShown flag is shared with the app's other error dialogs: it is checked
 * and set before a dialog is built here, and ResetDialogFlagOnDismiss clears it when the dialog
 * goes away.
 */
package app.observers;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;
import com.emc.cloudiq.models.common.AuthenticationState;
import com.emc.cloudiq.models.common.UserState;

import app.systems.SessionViewModel;
import app.network.NetworkMonitor;
import app.ui.ErrorDialogHelper;
import app.ui.ReloadClickListener;
import app.ui.ResetDialogFlagOnDismiss;

import java.util.Objects;

public final class AuthenticationStateObserver implements Observer {
    public final SingleActivity activity;

    public AuthenticationStateObserver(SingleActivity _activity) { activity = _activity; }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        // The cast is unchecked, so this observer must watch only AuthenticationState data; a null
        // value throws at ordinal() below.
        AuthenticationState state = (AuthenticationState) _object;
        Objects.requireNonNull(activity);
        // Branches on the position of the state in AuthenticationState
        switch (state.ordinal()) {
            // Cases follow AuthenticationState declaration order. Every failure ordinal (0 and 3
            // to 10) shares this handling.
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // A logged-out user, or one still on the splash screen, is sent to login with no
                // dialog.
                if (activity.userViewModel.userState.getValue() == UserState.LOGGED_OUT || activity.navigator.currentDestination() == R.id.splash_screen_destination) {
                    activity.navigator.navigate(R.id.navigation_login_clear);
                } else if (activity.navigator.currentDestination() != R.id.login_destination) {
                    // Reached only when not already on the login screen, so a user who is logging
                    // in is not shown the expired-session dialog.
                    SessionViewModel sessionViewModelRef = activity.userViewModel;
                    // While another error dialog is up, this one is skipped, not queued.
                    if (!ErrorDialogHelper.isErrorShown) {
                        ErrorDialogHelper.isErrorShown = true;
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setMessage(R.string.error_session_expired_message);
                        dialogBuilder.setTitle(R.string.error_session_expired_title);
                        dialogBuilder.setPositiveButton(R.string.all_ok, new ReloadClickListener(sessionViewModelRef));
                        // Not cancelable, so only OK closes it; OK runs ReloadClickListener with
                        // the session model.
                        dialogBuilder.setCancelable(false);
                        // Clearing the shared flag on dismissal lets the next error dialog appear.
                        dialogBuilder.setOnDismissListener(ResetDialogFlagOnDismiss.INSTANCE);
                        dialogBuilder.show();
                    }
                }
                // Runs for every failure ordinal, after whichever navigation or dialog branch was
                // taken.
                activity.authViewModel.clearCredentials();
                break;
            case 1:
                // A user who is already logged in keeps the session state; any other user state is
                // reset.
                if (activity.userViewModel.userState.getValue() != UserState.LOGGED_IN) {
                    activity.userViewModel.resetState();
                }
                NetworkMonitor monitor = activity.networkMonitor;
                // postValue delivers false asynchronously, clearing the monitor's
                // unauthorized-response signal.
                monitor.unauthorizedResponse.postValue(Boolean.FALSE);
                break;
            case 2:
                // Only a logged-in user is moved to UPDATING; in any other user state this ordinal
                // changes nothing.
                if (activity.userViewModel.userState.getValue() == UserState.LOGGED_IN) {
                    activity.userViewModel.userState.postValue(UserState.UPDATING);
                    break;
                }
                break;
        }
    }
}
