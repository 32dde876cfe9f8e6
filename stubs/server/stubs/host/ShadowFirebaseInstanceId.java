/*
 * Stand-in for the push service's instance-id token, registered for the start and the tests only
 * (robolectric.properties): FirebaseInstanceId.getInstanceId() would ask Google's servers. This
 * hands out one random token per process, as the push service hands one per installation.
 */
package stubs.host;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {
  public static final String ID = UUID.randomUUID().toString();
  public static final String TOKEN = "push-token-" + ID;

  @Implementation
  protected Task<InstanceIdResult> getInstanceId() {
    return Tasks.forResult(new InstanceIdResult() {
      @Override public String getId() { return ID; }
      @Override public String getToken() { return TOKEN; }
    });
  }
}
