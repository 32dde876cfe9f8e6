package app.observers;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.SingleActivity;

import java.util.Objects;

import timber.log.Timber;

public final class FirebaseTokenObserver implements Observer {
    public final SingleActivity activity;

    public FirebaseTokenObserver(SingleActivity _activity) { activity = _activity; }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        Boolean received = (Boolean) _object;
        Objects.requireNonNull(activity);
        // A null value is ignored. False logs the failure and runs the notification refresher's refresh task
        // at once instead of waiting.
        if (received != null) {
            if (received) {
                activity.subscribeDevice();
            } else {
                Timber.w("Could not get token for firebase");
                activity.notificationRefresher.refreshRunnable.run();
            }
        }
    }
}
