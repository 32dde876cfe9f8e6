package app.repository;

import androidx.lifecycle.MutableLiveData;

import com.emc.cloudiq.models.notification.NotificationList;

import app.api.MobileApi;

import okhttp3.Request;

/**
 * Holds the current notification list that the notification callbacks update.
 */
public class NotificationRepository {

    public final MobileApi api;
    public final MutableLiveData<NotificationList> notifications;

    public NotificationRepository(MobileApi api) {
        this.api = api;
        this.notifications = new MutableLiveData<>();
    }

    /**
     * The repository argument is unused. Only the request URL and the throwable are passed on.
     */
    public static void logCallFailure(NotificationRepository repository,
                                      Request request,
                                      Throwable t) {
        p.a.a.d(t, "Call failed for %s", request.url());
    }
}
