/*
 * Stores each maintenance-mode flag in the session model's preferences and, when the flag is true,
 * moves the user state to maintenance mode.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.SingleActivity;
import com.emc.cloudiq.models.common.UserState;

import java.util.Objects;

public final class MaintenanceModeObserver implements Observer {
    public final SingleActivity activity;

    public MaintenanceModeObserver(SingleActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        // A null value throws when putBoolean unboxes it below.
        Boolean maintenance = (Boolean) _object;
        Objects.requireNonNull(activity);
        // Stored for SessionViewModel.evaluateState, so a 503 reads as maintenance, not as an error.
        activity.userViewModel.prefs.edit().putBoolean("MAINTENANCE_MODE", maintenance).apply();
        // False only updates the stored flag and leaves the user state as it is.
        if (maintenance) {
            activity.userViewModel.userState.postValue(UserState.MAINTENANCE_MODE);
        }
    }
}
