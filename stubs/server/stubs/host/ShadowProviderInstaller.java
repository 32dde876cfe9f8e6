/*
 * Stand-in for Play services' security-provider install, registered for the start and the tests
 * only (robolectric.properties). There are no Play services on this host; a device with them
 * reports the provider installed, so this answers onProviderInstalled on the main thread.
 */
package stubs.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.security.ProviderInstaller;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ProviderInstaller.class)
public class ShadowProviderInstaller {
  @Implementation
  protected static void installIfNeededAsync(Context context,
      ProviderInstaller.ProviderInstallListener listener) {
    new Handler(Looper.getMainLooper()).post(listener::onProviderInstalled);
  }
}
