/*
 * Shows one unexpected-error alert at a time, guarded by a static flag that the dialog's OK
 * listener and dismiss listener both reset.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.emc.cloudiq.R;

public class ErrorDialogHelper {
    /**
     * While this is true, further calls do nothing, so repeated failures open one dialog instead
     * of a stack.
     */
    public static boolean isErrorShown = false;

    public static void showErrorDialog(Context context) {
        if (!isErrorShown) {
            isErrorShown = true;

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(R.string.error_unexpected_title);
            dialogBuilder.setMessage(R.string.error_unexpected_message);
            dialogBuilder.setPositiveButton(R.string.all_ok, ResetDialogFlagOnClick.INSTANCE);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setOnDismissListener(ResetDialogFlagOnDismiss.INSTANCE);
            dialogBuilder.show();
        }
    }
}
