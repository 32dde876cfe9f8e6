/*
 * Holds LiveData for login and logout results and runs the login call against the server's
 * authentication endpoint. login publishes an empty NetworkResponse first. The Retrofit callback
 * then fills that same object with success or error and publishes it again, so observers see a
 * pending state followed by the outcome.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.MobileApi;
import app.observers.AppConstants;

import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.login.AuthenticationResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthRepository {

    public final MobileApi api;

    public final MutableLiveData<NetworkResponse<AuthenticationResponse>> authResult;
    public final MutableLiveData<NetworkResponse<ResponseBody>> logoutResult;

    public AuthRepository(MobileApi api) {
        this.api = api;
        this.authResult = new MutableLiveData<>();
        this.logoutResult = new MutableLiveData<>();
    }

    /**
     * The request body is passed through unchanged. The URL is built from AppConstants.server plus
     * a fixed path on every call, so a changed server value applies to the next login.
     */
    public void login(RequestBody authRequest) {
        NetworkResponse<AuthenticationResponse> response = new NetworkResponse<>();
        authResult.setValue(response);
        api.authenticate(AppConstants.server + "/NGSSOauthRest/service/v1/amisauth.json", authRequest).enqueue(new Callback<AuthenticationResponse>() {
            @Override
            public void onResponse(@NonNull Call<AuthenticationResponse> call,
                                   @NonNull Response<AuthenticationResponse> authResponse) {
                if(authResponse.isSuccessful()) {
                    response.success(authResponse.body());
                } else {
                    response.error();
                }
                authResult.setValue(response);
            }

            @Override
            public void onFailure(@NonNull Call<AuthenticationResponse> call,
                                  @NonNull Throwable t) {
                response.error();
                authResult.setValue(response);
            }
        });
    }
}
