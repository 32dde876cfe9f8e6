/*
 * First step in setting UserRepository.sanBannerPending. When the SAN system count is above zero,
 * it requests the SanNotSupportedShown preference and lets NoPersistedPreferenceCallback set the
 * flag. A zero count, an unsuccessful reply or a transport failure set the flag to false here.
 */
package app.repository;

import androidx.annotation.NonNull;

import com.emc.cloudiq.models.common.SanSystemCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class SanCountCallback implements Callback<SanSystemCount> {

    public final UserRepository userRepository;

    public SanCountCallback(UserRepository repository) {
        this.userRepository = repository;
    }

    @Override
    public void onResponse(@NonNull Call<SanSystemCount> call,
                           @NonNull Response<SanSystemCount> response) {
        if(response.isSuccessful() && response.body() != null) {
            if(response.body().getEntryCount() > 0) {
                // The flag stays unchanged until that second request completes.
                userRepository.api.getUserPreference("SanNotSupportedShown").enqueue(new NoPersistedPreferenceCallback(userRepository));
            } else {
                UserRepository.sanBannerPending = false;
            }
        } else {
            // response.raw().code() supplies the HTTP status for the log.
            Timber.e("Failed to get SAN system count. Error Code %s",
                    response.raw().code());
            UserRepository.sanBannerPending = false;
        }
    }

    @Override
    public void onFailure(@NonNull Call<SanSystemCount> call, @NonNull Throwable t) {
        Timber.e(t, "Failed to get SAN system count");
        UserRepository.sanBannerPending = false;
    }
}
