/*
 * Handles completion of a Firebase instance ID request. On success it hands the token to the
 * messaging service for storage and posts TRUE to the one-shot result. Otherwise it logs the
 * task's exception and posts FALSE.
 */
package app.push;

import com.emc.cloudiq.service.CloudIQFirebaseMessagingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import app.ui.SingleEventLiveData;
import timber.log.Timber;

public final class InstanceIdCallback implements OnCompleteListener<InstanceIdResult> {
    public final CloudIQFirebaseMessagingService service;
    public final SingleEventLiveData tokenResult;

    public InstanceIdCallback(CloudIQFirebaseMessagingService service, SingleEventLiveData tokenResult) {
        this.service = service;
        this.tokenResult = tokenResult;
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        // A successful task with a null result is treated as a failure.
        if (task.isSuccessful() && task.getResult() != null) {
            service.storeToken(task.getResult().getToken());
            tokenResult.postValue(Boolean.TRUE);
        } else {
            Exception exception = task.getException();
            // Warn through every planted log tree
            Timber.w(exception, "getInstanceId failed");
            tokenResult.postValue(Boolean.FALSE);
        }
    }
}
