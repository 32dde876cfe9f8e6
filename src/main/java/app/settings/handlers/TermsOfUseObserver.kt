/*
 * Opens the terms-of-use link with an ACTION_VIEW intent when the observed value arrives. A null
 * value opens nothing, and the link is passed to Uri.parse as given.
 */
package app.settings.handlers

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.emc.cloudiq.models.common.TermsOfUse
import com.emc.cloudiq.ui.settings.SettingsFragment

class TermsOfUseObserver(private val settingsFragment: SettingsFragment): Observer<TermsOfUse> {
    override fun onChanged(termsOfUse: TermsOfUse?) {
        termsOfUse?.let {
            val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it.link))
            settingsFragment.startActivity(openIntent)
        }
    }
}
