package app.notifications.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.notification.NotificationList;
import com.emc.cloudiq.ui.notifications.NotificationsFragment;

/**
 * Shows the number of notifications in the header; the header, with its clear-all control, hides
 * when there are none.
 */
public final class NotificationCountObserver implements Observer<NotificationList> {

    public final NotificationsFragment fragment;

    public NotificationCountObserver(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(NotificationList list) {
        int count = list != null ? list.getEntryCount() : 0;
        fragment.countText.setText(
            fragment.getResources().getQuantityString(R.plurals.notifications_count, count, count));
        fragment.headerGroup.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
