package app.repository;

import androidx.annotation.NonNull;

import com.emc.cloudiq.models.common.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Publishes a Boolean on UserRepository.simulatorAckResult from a user-preference reply. It is
 * true only when the reply succeeds with a body whose persisted value equals Boolean true, and
 * false for any other reply. A transport failure publishes true.
 */
public class SimulatorAckCallback implements Callback<UserPreference> {

    public final UserRepository userRepository;

    public SimulatorAckCallback(UserRepository repository) {
        this.userRepository = repository;
    }

    @Override
    public void onResponse(@NonNull Call<UserPreference> call,
                           @NonNull Response<UserPreference> response) {
        // The persisted value is null-checked before equals. A persisted String holding the text
        // true would not equal Boolean true and gives false.
        if(response.isSuccessful() && response.body() != null &&
           response.body().getValue().getPersistedValue() != null &&
           response.body().getValue().getPersistedValue().equals(true)) {
            userRepository.simulatorAckResult.setValue(true);
        } else {
            userRepository.simulatorAckResult.setValue(false);
        }
    }

    @Override
    public void onFailure(@NonNull Call<UserPreference> call,
                          @NonNull Throwable t) {
        Timber.e(t, "Error getting user preference for simulator ack");
        userRepository.simulatorAckResult.setValue(true);
    }
}
