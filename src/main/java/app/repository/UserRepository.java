/*
 * Loads the user info and, after a later successful reply, the API version, exposing each outcome
 * as a NetworkResponse in LiveData. Callbacks in this package also write the tenant-ID, version
 * and simulator-ack LiveData. The static flags firstLaunch and sanBannerPending are shared by all
 * instances.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.MobileApi;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.UserInfo;
import com.emc.cloudiq.models.common.Version;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepository {

    /**
     * Static and starts true, so only the first successful user-info reply in the process triggers
     * the repeat request.
     */
    public static boolean firstLaunch = true;
    /**
     * Static; SanCountCallback and NoPersistedPreferenceCallback write it.
     */
    public static boolean sanBannerPending;

    public final MobileApi api;

    public final MutableLiveData<NetworkResponse<UserInfo>> userInfoResult;
    public final MutableLiveData<NetworkResponse<String>> tenantIdResult;
    public final MutableLiveData<NetworkResponse<Version>> versionResult;
    public final MutableLiveData<Boolean> simulatorAckResult;

    public UserRepository(MobileApi api) {
        this.api = api;
        userInfoResult = new MutableLiveData<>();
        tenantIdResult = new MutableLiveData<>();
        versionResult = new MutableLiveData<>();
        simulatorAckResult = new MutableLiveData<>();
    }

    public void loadUserInfo() {
        NetworkResponse<UserInfo> userInfoResponse =
                new NetworkResponse<>();
        // An empty response is published before the call, and the same object is filled and
        // republished when the reply arrives.
        userInfoResult.setValue(userInfoResponse);
        api.getUserInfo().enqueue(new Callback<UserInfo>() {

            @Override
            public void onResponse(@NonNull Call<UserInfo> call,
                                   @NonNull Response<UserInfo> userInfoResponseApi) {
                if(userInfoResponseApi.isSuccessful()) {
                    // On the first successful reply the response is published with neither success
                    // nor error set. The repeat call then publishes its own new response.
                    if(firstLaunch) {
                        firstLaunch = false;
                        // On first launch, request the user info a second time
                        loadUserInfo();
                    } else {
                        NetworkResponse<Version> versionResponse = new NetworkResponse<>();
                        versionResult.setValue(versionResponse);
                        api.getVersion().enqueue(new ApiVersionCallback(UserRepository.this, versionResponse));
                        // The version request is enqueued before the user info is marked success,
                        // and its pending response is already on versionResult.
                        userInfoResponse.success(userInfoResponseApi.body());
                    }
                } else {
                    userInfoResponse.error();
                }
                userInfoResult.setValue(userInfoResponse);
            }

            @Override
            public void onFailure(@NonNull Call<UserInfo> call, @NonNull Throwable t) {
                userInfoResponse.error();
                userInfoResult.setValue(userInfoResponse);
            }
        });
    }
}
