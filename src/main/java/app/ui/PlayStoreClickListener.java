/*
 * Dialog button handler that opens the given URL in the Play Store app and then finishes the
 * activity, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.emc.cloudiq.SingleActivity;

public final class PlayStoreClickListener implements DialogInterface.OnClickListener {

    public final String packageUrl;
    public final SingleActivity activity;

    public PlayStoreClickListener(String packageUrl, SingleActivity activity) {
        this.packageUrl = packageUrl;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(packageUrl));
        // Limits the intent to the Play Store package. Without that app, startActivity throws
        // ActivityNotFoundException and finish is never reached.
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
        activity.finish();
    }
}
