/*
 * Completion handler for setSubscriptionSuspended. It logs an unsuccessful reply with the
 * requested suspend flag and HTTP message, or a transport failure through logCallFailure, and then
 * sets the result to true in every case. The true therefore means the request finished, not that
 * it succeeded.
 */
package app.repository;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import app.ui.SingleEventLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class SuspendStatusCallback implements Callback<ResponseBody> {

    public final NotificationRepository repository;
    public final Boolean suspended;
    public final SingleEventLiveData result;

    public SuspendStatusCallback(NotificationRepository repository,
                                 Boolean suspended,
                                 SingleEventLiveData result) {
        this.repository = repository;
        this.suspended = suspended;
        this.result = result;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call,
                           @NonNull Response<ResponseBody> response) {
        if(!response.isSuccessful()) {
            Timber.e("Failed to set suspend status: %s", suspended);
            // raw().message() is the HTTP reason phrase of the reply.
            Timber.e(response.raw().message());
        }
        result.setValue(true);
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        NotificationRepository.logCallFailure(repository, call.request(), t);
        result.setValue(true);
    }
}
