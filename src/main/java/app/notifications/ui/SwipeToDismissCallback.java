/*
 * Handles a finished swipe on a notification row. The acknowledge request is queued first. Without
 * waiting for the reply, the notification is then dropped from the repository's list, and that
 * change reaches the adapter through the view model's LiveData.
 */
package app.notifications.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.emc.cloudiq.models.notification.AckNotificationRequest;
import com.emc.cloudiq.models.notification.Notification;
import com.emc.cloudiq.models.notification.NotificationList;
import com.emc.cloudiq.ui.notifications.NotificationsFragment;

import java.util.ArrayList;
import java.util.List;

import app.repository.NotificationRepository;
import app.repository.RemoveNotificationCallback;
import app.systems.SwipeTranslationCallback;

/**
 * A swipe on a notification row acknowledges that notification at the server and removes it from
 * the list.
 */
public final class SwipeToDismissCallback extends SwipeTranslationCallback {

    public final NotificationsFragment fragment;

    public SwipeToDismissCallback(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position indexes the adapter's entries, which are the rows last set from the
        // view model.
        Notification notification =
            fragment.adapter.entries.get(viewHolder.getAdapterPosition()).getNotification();
        NotificationRepository repository = fragment.notificationsViewModel.repository;
        repository.api.acknowledgeNotification(new AckNotificationRequest(notification.getId()))
            .enqueue(new RemoveNotificationCallback(repository, notification.getId()));
        // RemoveNotificationCallback changes no list, so the row leaves the list here.
        NotificationList list = repository.notifications.getValue();
        List<Notification> remaining = new ArrayList<>(list.getEntries());
        // remove matches by Notification.equals. The count is lowered by one alongside it, so 5
        // entries become 4.
        remaining.remove(notification);
        repository.notifications.setValue(new NotificationList(list.getEntryCount() - 1, remaining));
    }
}
