/*
 * Logs the outcome of saving one user preference, naming the key and value in each message. It
 * logs at debug level on success, and at error level on an unsuccessful reply or a transport
 * failure. Nothing is published, so callers cannot observe the result.
 */
package app.repository;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class PersistPreferenceCallback implements Callback<ResponseBody> {

    public final String key;
    public final Object value;

    /**
     * The repository argument is not stored; only the key and value are kept, for the log lines.
     */
    public PersistPreferenceCallback(UserRepository repository,
                                     String key,
                                     Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call,
                           @NonNull Response<ResponseBody> response) {
        if(response.isSuccessful()) {
            Timber.d("Persisted user preference {'key': '%s', 'value': '%s'}", key, value);
        } else {
            Timber.e("Failed to persist user preference {'key': '%s', 'value': '%s'}", key, value);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        Timber.e(t, "Failed to persist user preference {'key': '%s', 'value': '%s'}", key, value);
    }
}
