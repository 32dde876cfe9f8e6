/*
 * Shared, stateless dismiss handler that clears ErrorDialogHelper's flag whenever the error dialog
 * closes.
 */
package app.ui;

import android.content.DialogInterface;

public final class ResetDialogFlagOnDismiss implements DialogInterface.OnDismissListener {
    public static final ResetDialogFlagOnDismiss INSTANCE = new ResetDialogFlagOnDismiss();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ErrorDialogHelper.isErrorShown = false;
    }
}
