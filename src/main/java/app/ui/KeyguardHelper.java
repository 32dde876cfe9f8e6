/*
 * Reports whether the device has a secure lock screen through KeyguardManager, and holds pause and
 * timeout fields that this class itself never changes.
 */
package app.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

public class KeyguardHelper {
    public final KeyguardManager keyguardManager;
    public boolean securedOnPause = false;
    public boolean timedOut = false;
    public Long pausedAt;

    public KeyguardHelper(Context context) {
        this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public boolean isDeviceSecure() {
        // isDeviceSecure exists only from API 23. Older versions fall back to isKeyguardSecure,
        // which is also true when the SIM is locked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return keyguardManager.isDeviceSecure();
        } else {
            return keyguardManager.isKeyguardSecure();
        }
    }
}
