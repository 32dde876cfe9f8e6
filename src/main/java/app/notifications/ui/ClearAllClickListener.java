package app.notifications.ui;

import android.view.View;

import com.emc.cloudiq.R;
import com.emc.cloudiq.ui.notifications.NotificationsFragment;

import app.ui.NotificationClearClickListener;
import app.ui.dialog.ConfirmationDialog;

/**
 * Asks before clearing all notifications; confirming acknowledges them all.
 */
public final class ClearAllClickListener implements View.OnClickListener {

    public final NotificationsFragment fragment;

    public ClearAllClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConfirmationDialog dialog = new ConfirmationDialog(fragment.requireContext(),
            fragment.getString(R.string.notifications_clear_all_title),
            fragment.getString(R.string.notifications_clear_all_message),
            fragment.getString(R.string.notifications_clear_all_confirm),
            fragment.getString(R.string.notifications_clear_all_deny));
        // The dialog sets its content in onCreate, which show() runs, so the confirm view exists
        // only from here on.
        dialog.show();
        dialog.findViewById(R.id.confirmation_dialog_confirm).setOnClickListener(
            new NotificationClearClickListener(fragment.notificationsViewModel, dialog));
    }
}
