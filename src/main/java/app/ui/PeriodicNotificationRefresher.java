package app.ui;

import android.os.Handler;

import com.emc.cloudiq.models.common.UserPreference;

import androidx.lifecycle.MutableLiveData;

import app.notifications.ui.NotificationsViewModel;
import app.notifications.ui.PreferenceObserver;
import app.repository.NotificationRepository;
import app.repository.UserPreferenceCallback;
import app.systems.SessionViewModel;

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
            handler.removeCallbacks(this);
            handler.postDelayed(this, 300000L);
        }
    };

    public PeriodicNotificationRefresher(NotificationsViewModel viewModel, SessionViewModel session) {
        this.viewModel = viewModel;
        this.session = session;
    }

    /**
     * Runs the refresh loop from the main thread's next turn.
     */
    public void start() {
        handler.post(refreshRunnable);
    }

    public void refresh() {
        viewModel.fetchNotifications();

        String currentTenantId = session.currentTenantId;
        NotificationRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);

        // A fresh holder per refresh, filled by the callback along with the default preference.
        MutableLiveData result = new MutableLiveData<>();
        UserPreference preference = new UserPreference(
            "LastNotificationCountClearTime_",
            new UserPreference.Value(0L));
        // The key is per tenant, e.g. tenant "42" gives "LastNotificationCountClearTime_42".
        repository.api.getUserPreference("LastNotificationCountClearTime_" + currentTenantId).enqueue(
            new UserPreferenceCallback(repository, result, preference));

        // The previous refresh's holder leaves unreadCount before this refresh's result is wired
        // to it.
        viewModel.unreadCount.removeSource(viewModel.lastClearTimePreference);
        viewModel.lastClearTimePreference = result;
        viewModel.unreadCount.addSource(viewModel.lastClearTimePreference, new PreferenceObserver(viewModel));
    }
}
