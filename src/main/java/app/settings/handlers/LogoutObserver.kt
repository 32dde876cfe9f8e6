/*
 * Runs the session logout on every change of the observed Boolean, whether the value is true,
 * false or null.
 */
package app.settings.handlers

import androidx.lifecycle.Observer
import com.emc.cloudiq.ui.settings.SettingsFragment

class LogoutObserver(private val settingsFragment: SettingsFragment) : Observer<Boolean> {
    override fun onChanged(completed: Boolean?) {
        settingsFragment.userSessionViewModel.logout()
    }
}
