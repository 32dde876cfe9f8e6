/*
 * Reply handler for the enable-subscription call from NotificationRepository.updateSubscription,
 * and it only logs. An unsuccessful reply is logged here, a transport failure goes through
 * logCallFailure, and success does nothing. No LiveData is updated, so callers get no feedback on
 * the outcome.
 */
package app.repository;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class FirebaseTokenCallback implements Callback<ResponseBody> {
    public final NotificationRepository repository;

    public FirebaseTokenCallback(NotificationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call,
                           @NonNull Response<ResponseBody> response) {
        if(!response.isSuccessful()) {
            Timber.e("Failed to register Firebase device token with backend");
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        NotificationRepository.logCallFailure(repository, call.request(), t);
    }
}
