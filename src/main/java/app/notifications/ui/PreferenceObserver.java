package app.notifications.ui;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.models.common.UserPreference;

/**
 * Takes a last-clear-time preference and recounts the unread notifications from it.
 */
public final class PreferenceObserver implements Observer<UserPreference> {

    public final NotificationsViewModel viewModel;

    public PreferenceObserver(NotificationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(UserPreference preference) {
        // The value may be any number: the server's JSON comes back as a Double, the screen writes
        // a double and the fallback a long. A missing value counts from 0.
        Object value = preference != null ? preference.getValue().getPersistedValue() : null;
        viewModel.lastClearTime = value instanceof Number ? ((Number) value).longValue() : 0L;
        viewModel.countUnread();
    }
}
