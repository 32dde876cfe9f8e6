/*
 * Logs the user out from a dialog click. When notifications are enabled, it first requests that
 * the subscription be suspended, and LogoutObserver runs the logout once that request reports
 * back.
 */
package app.settings.handlers

import android.content.DialogInterface
import com.emc.cloudiq.ui.settings.SettingsFragment
import timber.log.Timber

class LogoutClickListener(private val settingsFragment: SettingsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Timber.d("Logging out")
        with(settingsFragment) {
            // Suspension is requested only while notifications are enabled; otherwise logout runs
            // at once.
            if (firebaseService.isNotificationEnabled(requireContext())) {
                // The observer is bound to the view lifecycle, so it stops receiving the result
                // once the view is destroyed.
                firebaseService.setSubscriptionSuspended(true).observe(viewLifecycleOwner, LogoutObserver(this))
            } else {
                userSessionViewModel.logout()
            }
        }
    }
}
