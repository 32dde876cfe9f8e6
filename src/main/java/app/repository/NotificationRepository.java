/*
 * Owns the notifications LiveData and sends device-subscription requests. Each request builds a
 * DeviceSubscription from the token, sets one flag, and enqueues it with a callback from this
 * package. Those callbacks share logCallFailure for transport errors.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import com.emc.cloudiq.models.notification.DeviceSubscription;
import com.emc.cloudiq.models.notification.NotificationList;

import app.api.MobileApi;
import app.ui.SingleEventLiveData;

import okhttp3.Request;
import timber.log.Timber;

public class NotificationRepository {

    public final MobileApi api;
    public final MutableLiveData<NotificationList> notifications;

    public NotificationRepository(MobileApi api) {
        this.api = api;
        this.notifications = new MutableLiveData<>();
    }

    /**
     * Turns this device's push subscription on or off at the server.
     */
    public void updateSubscription(boolean enabled, String token) {
        DeviceSubscription subscription = new DeviceSubscription(token);
        subscription.setEnabled(enabled);
        // Nothing is returned, and FirebaseTokenCallback only logs, so the caller learns nothing
        // of the outcome.
        api.enableDeviceSubscription(subscription).enqueue(new FirebaseTokenCallback(this));
    }

    /**
     * Suspends or resumes this device's push subscription at the server; the result gets true once
     * the request has finished.
     */
    public SingleEventLiveData<Boolean> setSubscriptionSuspended(boolean suspended, String token) {
        DeviceSubscription subscription = new DeviceSubscription(token);
        subscription.setSuspended(suspended);
        // A fresh SingleEventLiveData is made per call, so each caller observes only its own
        // request's completion.
        SingleEventLiveData<Boolean> result = new SingleEventLiveData<>();
        api.suspendDeviceSubscription(subscription).enqueue(new SuspendStatusCallback(this, suspended, result));
        return result;
    }

    /**
     * The repository argument is not read; only the request URL and the throwable are logged.
     */
    public static void logCallFailure(NotificationRepository repository,
                                      Request request,
                                      Throwable t) {
        Timber.e(t, "Call failed for %s", request.url());
    }
}
