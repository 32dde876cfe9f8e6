/*
 * Completes a version request started by UserRepository. The caller hands in a NetworkResponse it
 * has already published; this callback marks it success or error and republishes it on the
 * repository's versionResult, so observers see the final state.
 */
package app.repository;

import androidx.annotation.NonNull;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.Version;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class ApiVersionCallback implements Callback<Version> {

    public final UserRepository repository;
    public final NetworkResponse result;

    public ApiVersionCallback(
            UserRepository repository,
            NetworkResponse<Version> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(@NonNull Call<Version> call, @NonNull Response<Version> response) {
        if(response.isSuccessful()) {
            result.success(response.body());
        } else {
            Timber.e("Error getting supported versions");
            result.error();
        }
        // Published in both branches, so a server reply of any status gives observers of
        // versionResult an outcome.
        repository.versionResult.setValue(result);
    }

    @Override
    public void onFailure(@NonNull Call<Version> call, @NonNull Throwable t) {
        Timber.e(t, "Error getting API version info");
        result.error();
        repository.versionResult.setValue(result);
    }
}
