/*
 * Reads the tenant ID from a user-preference reply into the passed NetworkResponse and publishes
 * it on UserRepository.tenantIdResult. The result is success with the persisted value cast to
 * String, or error on an unsuccessful reply, a missing body or a transport failure.
 */
package app.repository;

import androidx.annotation.NonNull;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TenantIdCallback implements Callback<UserPreference> {

    public final UserRepository repository;
    public final NetworkResponse result;

    public TenantIdCallback(UserRepository repository,
                            NetworkResponse result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(@NonNull Call<UserPreference> call,
                           @NonNull Response<UserPreference> response) {
        if(response.isSuccessful() && response.body() != null) {
            // The cast needs the persisted value to be a String or null; a null persisted value is
            // passed on as success with null.
            result.success((String) response.body().getValue().getPersistedValue());
        } else {
            result.error();
        }
        repository.tenantIdResult.setValue(result);
    }

    @Override
    public void onFailure(@NonNull Call<UserPreference> call, @NonNull Throwable t) {
        result.error();
        repository.tenantIdResult.setValue(result);
    }
}
