/*
 * Publishes a user preference into the caller's LiveData. On a successful reply it publishes the
 * server's body. Otherwise it publishes the preference passed to the constructor, which is the
 * fallback for an unsuccessful reply and, after logging, for a transport failure. Observers get a
 * value in every outcome, which is null if a successful reply has no body.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.emc.cloudiq.models.common.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPreferenceCallback implements Callback<UserPreference> {

    public final NotificationRepository repository;
    public final MutableLiveData result;
    public final UserPreference preference;

    public UserPreferenceCallback(NotificationRepository repository,
                                  MutableLiveData result,
                                  UserPreference preference) {
        this.repository = repository;
        this.result = result;
        this.preference = preference;
    }

    @Override
    public void onResponse(@NonNull Call<UserPreference> call,
                           @NonNull Response<UserPreference> response) {
        if(response.isSuccessful()) {
            result.setValue(response.body());
        } else {
            result.setValue(preference);
        }
    }

    @Override
    public void onFailure(@NonNull Call<UserPreference> call, @NonNull Throwable t) {
        NotificationRepository.logCallFailure(repository, call.request(), t);
        result.setValue(preference);
    }
}
