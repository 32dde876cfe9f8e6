/*
 * Delivers a DeviceSubscription reply into a caller-supplied SingleEventLiveData: the body on
 * success, or null on an unsuccessful reply. A transport failure is only logged through
 * NotificationRepository.logCallFailure and leaves the result unset, so observers get nothing in
 * that case.
 */
package app.repository;

import androidx.annotation.NonNull;

import com.emc.cloudiq.models.notification.DeviceSubscription;

import app.ui.SingleEventLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceSubscriptionCallback implements Callback<DeviceSubscription> {

    public final NotificationRepository repository;
    public final SingleEventLiveData result;

    public DeviceSubscriptionCallback(NotificationRepository repository,
                                      SingleEventLiveData result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(@NonNull Call<DeviceSubscription> call,
                           @NonNull Response<DeviceSubscription> response) {
        if(response.isSuccessful()) {
            result.setValue(response.body());
        } else {
            // Observers must handle null here, and a successful reply with an empty body also
            // yields null.
            result.setValue(null);
        }
    }

    @Override
    public void onFailure(@NonNull Call<DeviceSubscription> call, @NonNull Throwable t) {
        NotificationRepository.logCallFailure(repository, call.request(), t);
    }
}
