/*
 * Dialog dismiss listener that reports every dismissal, however the dialog was closed, to the
 * activity through onSecurityProviderFailed.
 */
package app.observers;

import android.content.DialogInterface;

import com.emc.cloudiq.SingleActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final SingleActivity activity;

    public ActivityDismissListener(SingleActivity _activity) { this.activity = _activity; }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.onSecurityProviderFailed();
    }
}
