/*
 * Logs failures of a request that removes one notification. An unsuccessful reply is logged with
 * the notification ID, and a transport failure with the request URL through logCallFailure.
 * Success does nothing, and the notifications LiveData is never touched, so the local list is not
 * updated here.
 */
package app.repository;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class RemoveNotificationCallback implements Callback<ResponseBody> {

    public final NotificationRepository repository;
    public final String notificationId;

    public RemoveNotificationCallback(NotificationRepository repository,
                                      String notificationId) {
        this.repository = repository;
        this.notificationId = notificationId;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call,
                           @NonNull Response<ResponseBody> response) {
        if(!response.isSuccessful()) {
            Timber.e("Failed to remove notification: %s", notificationId);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        NotificationRepository.logCallFailure(repository, call.request(), t);
    }
}
