package app.repository;

import androidx.annotation.NonNull;

import com.emc.cloudiq.models.notification.NotificationList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Empties the notifications LiveData once the server has deleted them all; a failed request is
 * only reported and leaves the list as it is.
 */
public class DeleteAllNotificationsCallback implements Callback<ResponseBody> {

    public final NotificationRepository repository;

    public DeleteAllNotificationsCallback(NotificationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call,
                           @NonNull Response<ResponseBody> response) {
        if(!response.isSuccessful()) {
            Timber.e("Failed to delete all notifications");
        } else {
            repository.notifications.setValue(new NotificationList());
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        NotificationRepository.logCallFailure(repository, call.request(), t);
    }
}
