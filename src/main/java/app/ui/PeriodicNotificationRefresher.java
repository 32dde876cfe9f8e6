package app.ui;

import android.os.Handler;

import com.emc.cloudiq.models.common.UserPreference;

import h.o.y;

import app.notifications.ui.NotificationsViewModel;
import app.notifications.ui.PreferenceObserver;
import app.repository.NotificationRepository;
import app.repository.UserPreferenceCallback;
import app.systems2.SessionViewModel;

import java.util.Objects;

/**
 * Periodically refreshes notifications and the last notification count clear time.
 */
public class PeriodicNotificationRefresher {
    public final NotificationsViewModel viewModel;
    public final SessionViewModel session;
    /**
     * new Handler() binds to the constructing thread's Looper and throws if that thread has none.
     */
    public final Handler handler = new Handler();
    /**
     * Refreshes first, then reschedules itself 300000 ms (5 minutes) later. Posted at t=0, it runs
     * at 0, 5 and 10 minutes until removed from the handler.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, 300000L);
        }
    };

    public PeriodicNotificationRefresher(NotificationsViewModel viewModel, SessionViewModel session) {
        this.viewModel = viewModel;
        this.session = session;
    }

    public void refresh() {
        viewModel.fetchNotifications();
        NotificationsViewModel viewModel1 = viewModel;
        String userId = session.userId;
        NotificationRepository repository = viewModel1.repository;
        Objects.requireNonNull(repository);

        // A fresh holder per refresh, filled by the callback along with the default preference.
        y result = new y<>();
        UserPreference preference = new UserPreference(
            "LastNotificationCountClearTime_",
            new UserPreference.Value(0L));
        // The key is per user, e.g. user "42" gives "LastNotificationCountClearTime_42".
        repository.api.getUserPreference("LastNotificationCountClearTime_" + userId).t(
            new UserPreferenceCallback(repository, result, preference));

        // The view model's holder is replaced with this refresh's result before unreadCount is
        // wired to it.
        viewModel1.lastClearTimePreference = result;
        viewModel1.unreadCount.m(result);
        viewModel1.unreadCount.l(viewModel1.lastClearTimePreference, new PreferenceObserver(viewModel1));
    }
}
