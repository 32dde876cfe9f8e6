/*
 * Passes each row list it receives, such as the view model's entries, to the fragment's adapter,
 * then stops the swipe spinner, so any delivered list ends a refresh.
 */
package app.notifications.ui;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.models.notification.NotificationEntry;
import com.emc.cloudiq.ui.notifications.NotificationsFragment;

import java.util.List;

/**
 * Shows the notification rows and ends the refresh indicator.
 */
public final class NotificationListObserver implements Observer<List<NotificationEntry>> {

    public final NotificationsFragment fragment;

    public NotificationListObserver(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<NotificationEntry> entries) {
        // The list is handed over as is, without a copy, and the adapter redraws every row.
        fragment.adapter.setEntries(entries);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
