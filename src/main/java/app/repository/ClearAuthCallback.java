/*
 * Clears the AuthRepository's login result once a ResponseBody call completes. authResult is set
 * to null on success, on a server error and on a transport failure alike, so observers see null
 * whatever the outcome.
 */
package app.repository;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClearAuthCallback implements Callback<ResponseBody> {

    public final AuthRepository authRepository;

    public ClearAuthCallback(AuthRepository authRepository) {
        this.authRepository = authRepository;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call,
                           @NonNull Response<ResponseBody> response) {
        authRepository.authResult.setValue(null);
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        authRepository.authResult.setValue(null);
    }
}
