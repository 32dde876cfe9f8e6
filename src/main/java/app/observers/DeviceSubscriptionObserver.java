/*
 * Keeps the server-side device subscription in step with the local notification setting each time
 * a subscription value arrives, and clears a suspended flag.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.emc.cloudiq.SingleActivity;
import com.emc.cloudiq.models.notification.DeviceSubscription;

import java.util.Objects;

public final class DeviceSubscriptionObserver implements Observer {
    public final SingleActivity activity;

    public DeviceSubscriptionObserver(SingleActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        DeviceSubscription subscription = (DeviceSubscription) _object;
        Objects.requireNonNull(activity);
        // With no subscription and notifications on locally, it subscribes with true; with
        // notifications off nothing happens.
        if (subscription == null && activity.messagingService.isNotificationEnabled(activity)) {
            activity.messagingService.updateSubscription(true);
        } else if (subscription != null && subscription.getEnabled() != null && subscription.getSuspended() != null) {
            // A subscription missing either flag is ignored. Otherwise a mismatch pushes the local
            // setting, e.g. server false and local true sends true.
            if (subscription.getEnabled() != activity.messagingService.isNotificationEnabled(activity)) {
                activity.messagingService.updateSubscription(activity.messagingService.isNotificationEnabled(activity));
            }
            // A suspended subscription is set to not suspended, whether or not the enabled flag
            // was just updated.
            if (subscription.getSuspended()) {
                activity.messagingService.setSubscriptionSuspended(false);
            }
        }
    }
}
