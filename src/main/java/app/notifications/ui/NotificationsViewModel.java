package app.notifications.ui;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.emc.cloudiq.models.common.UserPreference;
import com.emc.cloudiq.models.notification.Notification;
import com.emc.cloudiq.models.notification.NotificationEntry;
import com.emc.cloudiq.models.notification.NotificationList;

import java.util.ArrayList;
import java.util.List;

import app.repository.NotificationListCallback;
import app.repository.NotificationRepository;

/**
 * The user's notifications and the unread count shown on the bottom bar's badge. The activity and
 * the notifications screen share one instance.
 */
public class NotificationsViewModel extends ViewModel {

    public final NotificationRepository repository;
    /**
     * The notifications newer than the last clear time. Recounted when a clear time arrives and
     * when the list changes; the notifications screen sets 0 and a push message adds 1.
     */
    public final MediatorLiveData<Integer> unreadCount = new MediatorLiveData<>();
    /**
     * The clear time read from the server; PeriodicNotificationRefresher replaces it on each
     * refresh and adds it to unreadCount with a PreferenceObserver.
     */
    public LiveData<UserPreference> lastClearTimePreference = new MutableLiveData<>();
    /**
     * The clear time that the notifications screen writes when it opens.
     */
    public final MutableLiveData<UserPreference> updatedPreference = new MutableLiveData<>();
    public final LiveData<NotificationList> notificationList;
    /**
     * One entry row per notification, or a single empty row when there are none.
     */
    public final LiveData<List<NotificationEntry>> entries;
    /**
     * The last clear time in ms; null until one has arrived, and nothing is counted before that.
     */
    Long lastClearTime;

    public NotificationsViewModel(NotificationRepository repository) {
        this.repository = repository;
        this.notificationList = repository.notifications;
        this.entries = Transformations.map(notificationList,
            new Function<NotificationList, List<NotificationEntry>>() {
                @Override
                public List<NotificationEntry> apply(NotificationList list) {
                    List<NotificationEntry> rows = new ArrayList<>();
                    if (list != null) {
                        for (Notification notification : list.getEntries()) {
                            rows.add(new NotificationEntry(NotificationsAdapter.TYPE_ENTRY,
                                rows.size(), notification));
                        }
                    }
                    if (rows.isEmpty()) {
                        rows.add(new NotificationEntry(NotificationsAdapter.TYPE_EMPTY, 0, null));
                    }
                    return rows;
                }
            });
        unreadCount.addSource(updatedPreference, new PreferenceObserver(this));
        unreadCount.addSource(notificationList, new Observer<NotificationList>() {
            @Override
            public void onChanged(NotificationList list) {
                countUnread();
            }
        });
    }

    /**
     * Loads the notifications from the server into repository.notifications.
     */
    public void fetchNotifications() {
        repository.api.getNotifications().enqueue(new NotificationListCallback(repository));
    }

    void countUnread() {
        NotificationList list = notificationList.getValue();
        if (lastClearTime == null || list == null) {
            return;
        }
        int count = 0;
        for (Notification notification : list.getEntries()) {
            if (notification.getTimestamp() > lastClearTime) {
                count++;
            }
        }
        unreadCount.setValue(count);
    }
}
