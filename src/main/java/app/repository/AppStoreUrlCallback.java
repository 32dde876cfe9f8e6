/*
 * Resolves the Android store link from the server into appStoreUrlResult. It falls back to a fixed
 * Play Store link when the reply fails, has no body, or the call throws, so observers get a link
 * in every outcome.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.emc.cloudiq.models.common.AppStoreUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class AppStoreUrlCallback implements Callback<AppStoreUrl> {

    public final MutableLiveData<String> appStoreUrlResult;

    /**
     * The repository argument is not kept; only the LiveData target is stored.
     */
    public AppStoreUrlCallback(UserRepository repository,
                               MutableLiveData<String> appStoreUrlResult) {
        this.appStoreUrlResult = appStoreUrlResult;
    }

    @Override
    public void onResponse(@NonNull Call<AppStoreUrl> call,
                           @NonNull Response<AppStoreUrl> response) {
        // The body is checked for null before getAndroid() is read, since a successful reply can
        // still carry no body.
        if(response.isSuccessful() && response.body() != null) {
            appStoreUrlResult.setValue(response.body().getAndroid());
        } else {
            Timber.e("Failed to get app store URL, using fallback URL");
            appStoreUrlResult.setValue("https://play.google.com/store/apps/details?id=com.emc.cloudiq");
        }
    }

    @Override
    public void onFailure(@NonNull Call<AppStoreUrl> call, @NonNull Throwable t) {
        Timber.e("Exception getting app store URL, using fallback");
        Timber.e(t);
        appStoreUrlResult.setValue("https://play.google.com/store/apps/details?id=com.emc.cloudiq");
    }
}
