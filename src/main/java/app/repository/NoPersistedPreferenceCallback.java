/*
 * Sets the static UserRepository.sanBannerPending from the SanNotSupportedShown preference reply
 * that SanCountCallback requests. The flag becomes true only when the reply succeeds with a body
 * whose value has no persisted value, and false on any other reply or a transport failure.
 */
package app.repository;

import androidx.annotation.NonNull;

import com.emc.cloudiq.models.common.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class NoPersistedPreferenceCallback implements Callback<UserPreference> {
    public NoPersistedPreferenceCallback(UserRepository repository) {
    }

    @Override
    public void onResponse(@NonNull Call<UserPreference> call,
                           @NonNull Response<UserPreference> response) {
        if(response.isSuccessful() && response.body() != null) {
            UserRepository.sanBannerPending = response.body().getValue().getPersistedValue() == null;
        } else {
            UserRepository.sanBannerPending = false;
        }
    }

    @Override
    public void onFailure(@NonNull Call<UserPreference> call, @NonNull Throwable t) {
        Timber.e(t, "Error getting user preference");
        UserRepository.sanBannerPending = false;
    }
}
