/*
 * Reloads stored credentials through the login view model each time a refresh value of true is
 * emitted.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.SingleActivity;

import java.util.Objects;

public final class RefreshObserver implements Observer {
    public final SingleActivity activity;

    public RefreshObserver(SingleActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        Boolean refresh = (Boolean) _object;
        Objects.requireNonNull(activity);
        // False does nothing, and a null value throws when it is unboxed here.
        if (refresh) {
            activity.authViewModel.loadCredentials();
        }
    }
}
