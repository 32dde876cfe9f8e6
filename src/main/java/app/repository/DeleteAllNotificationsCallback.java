package app.repository;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Only reports a failed delete-all request. The notifications LiveData is left unchanged on every
 * outcome.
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
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        NotificationRepository.logCallFailure(repository, call.request(), t);
    }
}
