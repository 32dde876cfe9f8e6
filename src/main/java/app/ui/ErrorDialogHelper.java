package app.ui;

import android.content.Context;

import com.emc.cloudiq.R;

public class ErrorDialogHelper {
    public static boolean isErrorShown = false;

    public static void showErrorDialog(Context context) {
        // The static flag keeps at most one error dialog up. Both the OK button and the dismiss
        // listener reset it.
        if (!isErrorShown) {
            isErrorShown = true;

            h.b.c.h_2.a dialogBuilder = new h.b.c.h_2.a(context);
            dialogBuilder.d(R.string.error_unexpected_title);
            dialogBuilder.b(R.string.error_unexpected_message);
            dialogBuilder.c(R.string.all_ok, ResetDialogFlagOnClick.INSTANCE);
            dialogBuilder.a.k = false;
            dialogBuilder.a.l = ResetDialogFlagOnDismiss.INSTANCE;
            dialogBuilder.e();
        }
    }
}
