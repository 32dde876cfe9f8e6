/*
 * Sets the terms of use from a successful reply into the caller's LiveData. An unsuccessful reply
 * or a transport failure is only logged, so the LiveData keeps its earlier value and observers get
 * no error signal.
 */
package app.repository;

import com.emc.cloudiq.models.common.TermsOfUse;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class TermsOfUseCallback implements Callback<TermsOfUse> {

    public final MutableLiveData termsOfUse;

    /**
     * The repository argument is not kept.
     */
    public TermsOfUseCallback(UserRepository repository,
                              MutableLiveData termsOfUseResult) {
        this.termsOfUse = termsOfUseResult;
    }

    @Override
    public void onResponse(@NonNull Call<TermsOfUse> call,
                           @NonNull Response<TermsOfUse> response) {
        if(response.isSuccessful()) {
            this.termsOfUse.setValue(response.body());
        } else {
            Timber.e("Error retrieving terms of use");
        }
    }

    @Override
    public void onFailure(@NonNull Call<TermsOfUse> call, @NonNull Throwable t) {
        Timber.e("Error retrieving terms of use");
    }
}
