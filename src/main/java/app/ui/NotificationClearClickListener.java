package app.ui;

import android.view.View;

import app.notifications.ui.NotificationsViewModel;
import app.repository.DeleteAllNotificationsCallback;
import app.repository.NotificationRepository;
import app.ui.dialog.ConfirmationDialog;


/**
 * Confirm action of the clear-notifications dialog: it requests deletion on the server (whose
 * callback empties the local list once the server has done it), then closes the dialog.
 */
public final class NotificationClearClickListener implements View.OnClickListener {

    public final NotificationsViewModel viewModel;
    public final ConfirmationDialog dialog;

    public NotificationClearClickListener(NotificationsViewModel viewModel, ConfirmationDialog dialog) {
        this.viewModel = viewModel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NotificationRepository repository = viewModel.repository;
        repository.api.acknowledgeAllNotifications().enqueue(new DeleteAllNotificationsCallback(repository));
        dialog.dismiss();
    }
}
