/*
 * Replaces NotificationRepository.notifications with the list from a successful reply. An
 * unsuccessful reply changes nothing and is not logged, and a transport failure is only logged, so
 * observers keep the previous list in both cases.
 */
package app.repository;

import androidx.annotation.NonNull;

import com.emc.cloudiq.models.notification.NotificationList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationListCallback implements Callback<NotificationList> {

    public final NotificationRepository repository;

    public NotificationListCallback(NotificationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(@NonNull Call<NotificationList> call,
                           @NonNull Response<NotificationList> response) {
        if(response.isSuccessful()) {
            // A successful reply with no body publishes null.
            repository.notifications.setValue(response.body());
        }
    }

    @Override
    public void onFailure(@NonNull Call<NotificationList> call, @NonNull Throwable t) {
        NotificationRepository.logCallFailure(repository, call.request(), t);
    }
}
