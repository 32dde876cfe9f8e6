/*
 * Completes a tenant-ID save. The passed NetworkResponse is marked success with the tenant ID that
 * was sent, or error, and is published on UserRepository.tenantIdResult in every outcome.
 * TenantIdCallback writes the same LiveData, so reads and saves of the tenant ID reach observers
 * through one stream.
 */
package app.repository;

import androidx.annotation.NonNull;

import com.emc.cloudiq.models.common.NetworkResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class PersistTenantIdCallback implements Callback<ResponseBody> {

    public final UserRepository repository;
    public final NetworkResponse result;
    public final String tenantId;

    public PersistTenantIdCallback(UserRepository repository,
                                   NetworkResponse result,
                                   String tenantId) {
        this.repository = repository;
        this.result = result;
        this.tenantId = tenantId;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call,
                           @NonNull Response<ResponseBody> response) {
        if(response.isSuccessful()) {
            // The server body is ignored; success reports the tenant ID this callback was built
            // with.
            result.success(tenantId);
        } else {
            Timber.e("Error persisting tenant ID %s : Code %s", tenantId, response.raw().code());
            result.error();
        }
        repository.tenantIdResult.setValue(result);
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        Timber.e(t, "Error persisting tenant ID %s", tenantId);
        result.error();
        repository.tenantIdResult.setValue(result);
    }
}
