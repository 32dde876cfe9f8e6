/*
 * Shows a blocking upgrade-required dialog whose OK button hands the emitted update URL and the
 * activity to PlayStoreClickListener.
 */
package app.observers;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;

import app.ui.ErrorDialogHelper;
import app.ui.PlayStoreClickListener;
import app.ui.ResetDialogFlagOnDismiss;

import java.util.Objects;

public final class UpgradeRequiredObserver implements Observer {
    public final SingleActivity activity;

    public UpgradeRequiredObserver(SingleActivity _activity) { activity = _activity; }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        String updateUrl = (String) _object;
        Objects.requireNonNull(activity);
        // Skipped while another error dialog holds the shared flag; the URL from a skipped
        // emission is not kept for later.
        if (!ErrorDialogHelper.isErrorShown) {
            ErrorDialogHelper.isErrorShown = true;
            activity.getPackageName();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            String message = activity.getString(R.string.all_upgrade_message);
            dialogBuilder.setMessage(message);
            String title = activity.getString(R.string.all_upgrade_title);
            dialogBuilder.setTitle(title);
            String positiveButton = activity.getString(R.string.all_ok);
            // The URL goes to the listener exactly as it was emitted, with no check, even when it
            // is null.
            PlayStoreClickListener clickListener = new PlayStoreClickListener(updateUrl, activity);
            dialogBuilder.setPositiveButton(positiveButton, clickListener);
            // Not cancelable, so only OK closes the dialog, and its dismissal clears the shared
            // flag for the next dialog.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setOnDismissListener(ResetDialogFlagOnDismiss.INSTANCE);
            dialogBuilder.show();
        }
    }
}
