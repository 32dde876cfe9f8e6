/*
 * Dialog cancel listener that treats any cancel of the dialog as a failure and reports it to the
 * activity through onSecurityProviderFailed.
 */
package app.observers;

import android.content.DialogInterface;

import com.emc.cloudiq.SingleActivity;

public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public final SingleActivity activity;

    public ActivityCancelListener(SingleActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.onSecurityProviderFailed();
    }
}
