/*
 * Shared, stateless OK-button handler that clears ErrorDialogHelper's flag so a later error can
 * open the dialog again.
 */
package app.ui;

import android.content.DialogInterface;

public final class ResetDialogFlagOnClick implements DialogInterface.OnClickListener {
    public static final ResetDialogFlagOnClick INSTANCE = new ResetDialogFlagOnClick();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ErrorDialogHelper.isErrorShown = false;
    }
}
