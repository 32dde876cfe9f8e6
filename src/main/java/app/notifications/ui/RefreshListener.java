/*
 * Links a pull on the SwipeRefreshLayout to a network fetch. The spinner keeps running after
 * onRefresh returns, and NotificationListObserver stops it once new rows arrive.
 */
package app.notifications.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.emc.cloudiq.ui.notifications.NotificationsFragment;

/**
 * Pull to refresh: loads the notifications again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NotificationsFragment fragment;

    public RefreshListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.notificationsViewModel.fetchNotifications();
    }
}
