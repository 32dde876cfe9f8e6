/*
 * Shows the settings screen: the signed-in user, the current tenant, the app version and a
 * notification switch, plus rows that lead to a sign-out confirmation, feedback, terms of use and
 * tenant switching. onCreate fetches the session view model and onViewCreated reads it, so
 * onCreate must run first. Row clicks go through one private listener class, and its integer type
 * picks which fragment method runs. A string tag guards the notification switch: READY whenever
 * the switch is refreshed from the messaging service, and DIRTY once a release has sent the user
 * to system settings, so later touches do nothing until onResume refreshes it.
 */
package com.emc.cloudiq.ui.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.systems.SessionViewModel
import app.settings.handlers.LogoutCancelListener
import app.settings.handlers.LogoutClickListener
import app.settings.handlers.TermsOfUseObserver
import com.emc.cloudiq.BuildConfig
import com.emc.cloudiq.R
import com.emc.cloudiq.service.CloudIQFirebaseMessagingService
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import timber.log.Timber

class SettingsFragment : DaggerFragment() {

    /**
     * Each view property looks up its view again through requireView on every access. They can
     * only be used while the fragment's view exists, because requireView throws outside that
     * window.
     */
    private val settings_logout: View get() = requireView().findViewById(R.id.settings_logout)
    private val settings_feedback: View get() = requireView().findViewById(R.id.settings_feedback)
    private val settings_terms_of_use: View get() = requireView().findViewById(R.id.settings_terms_of_use)
    private val settings_switch_tenant: TextView get() = requireView().findViewById(R.id.settings_switch_tenant)
    private val settings_tenant_chevron: View get() = requireView().findViewById(R.id.settings_tenant_chevron)
    private val settings_version_number: TextView get() = requireView().findViewById(R.id.settings_version_number)
    private val settings_user: TextView get() = requireView().findViewById(R.id.settings_user)
    private val settings_notifications_toggle: SwitchCompat get() = requireView().findViewById(R.id.settings_notifications_toggle)

    @Inject
    lateinit var firebaseService: CloudIQFirebaseMessagingService

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var userSessionViewModel: SessionViewModel

    companion object {
        const val PAGE_ID_NONE = 0
    }

    /**
     * Dispatches on type: 0 opens the sign-out dialog, 1 feedback, 2 terms of use and 3 the tenant
     * switcher, and any other value does nothing. The fragment is held as Any and cast on each
     * click, so it must be a SettingsFragment.
     */
    private class ClickListener(private val type: Int, val fragment: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    (fragment as SettingsFragment).showSignOutMessage()
                }
                1 -> {
                    (fragment as SettingsFragment).openFeedback()
                }
                2 -> {
                    (fragment as SettingsFragment).openTermsOfUse()
                }
                3 -> {
                    (fragment as SettingsFragment).openTenantSwitcher()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than this fragment, so the same instance is shared with
        // anything else in that activity that asks for SessionViewModel through the same factory.
        userSessionViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(SessionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the real notification state on return, for example from the system settings
        // screen, and re-arms the switch by setting its tag back to READY.
        updateNotificationToggle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateNotificationToggle()
        settings_logout.setOnClickListener(ClickListener(0, this))
        settings_feedback.setOnClickListener(ClickListener(1, this))
        settings_terms_of_use.setOnClickListener(ClickListener(2, this))
        // With a single tenant, the tenant row only shows text, with no click handler,
        // ripple or chevron.
        if (userSessionViewModel.multiTenant) {
            settings_switch_tenant.setOnClickListener(ClickListener(3, this))
            settings_switch_tenant.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.ripple_white)
            settings_tenant_chevron.visibility = View.VISIBLE
        }

        // The version string resource takes the build's VERSION_NAME as its format argument.
        settings_version_number.text =
            String.format(getString(R.string.settings_version), BuildConfig.VERSION_NAME)
        settings_switch_tenant.text = userSessionViewModel.currentTenant
        settings_user.text = userSessionViewModel.username

        // The toggle is not switched in place; releasing it opens the system notification settings
        settings_notifications_toggle.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                // Only the first release after the switch is armed launches settings. The tag
                // becomes DIRTY below, so further touches are ignored until
                // updateNotificationToggle runs again.
                if (requireView().findViewById<SwitchCompat>(R.id.settings_notifications_toggle).tag == "READY") {
                    when (event!!.actionMasked) {
                        MotionEvent.ACTION_UP -> {
                            requireView().findViewById<SwitchCompat>(R.id.settings_notifications_toggle).tag =
                                "DIRTY"
                            startActivity(Intent().apply {
                                // The package is sent under the platform's EXTRA_APP_PACKAGE key,
                                // and again, together with the uid, under the app_package and
                                // app_uid keys.
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra(
                                    Settings.EXTRA_APP_PACKAGE,
                                    requireActivity().applicationInfo.packageName
                                )
                                putExtra("app_package", requireActivity().applicationInfo.packageName)
                                putExtra("app_uid", requireActivity().applicationInfo.uid)
                            })
                        }
                    }
                }
                // Returning false does not consume the touch, so the switch still handles it
                // itself. Its checked state is then set from the service again in onResume.
                return false
            }
        })

        // Every build type other than release shows the messaging device token on screen and logs
        // it through Timber.
        if (BuildConfig.BUILD_TYPE != "release") {
            view.findViewById<TextView>(R.id.settings_debug_device_token).visibility =
                View.VISIBLE
            view.findViewById<TextView>(R.id.settings_debug_device_token).text =
                String.format(
                    getString(R.string.settings_device_token_debug),
                    firebaseService.getDeviceToken()
                )
            Timber.d(firebaseService.getDeviceToken())
        }
    }

    fun updateNotificationToggle() {
        settings_notifications_toggle.isChecked =
            firebaseService.isNotificationEnabled(requireContext())
        // READY is the value the touch listener checks before opening system settings, and this
        // method is the only place in the class that sets it.
        settings_notifications_toggle.tag = "READY"
    }

    private fun showSignOutMessage() {
        // If the fragment is no longer attached, activity is null, so no dialog is built and
        // nothing is shown.
        val dialog = this.activity?.let {
            val builder: androidx.appcompat.app.AlertDialog.Builder =
                androidx.appcompat.app.AlertDialog.Builder(it)
            builder.setMessage(R.string.settings_sign_out_confirmation_msg)
                .setPositiveButton(R.string.settings_sign_out, LogoutClickListener(this))
                .setNegativeButton(android.R.string.cancel, LogoutCancelListener)
            builder.create()
        }
        dialog?.show()
    }

    private fun openFeedback() {
        findNavController().navigate(R.id.action_settings_to_feedback)
    }

    private fun openTermsOfUse() {
        userSessionViewModel.getTermsOfUseCopyright().observe(viewLifecycleOwner,
            TermsOfUseObserver(this))
    }

    private fun openTenantSwitcher() {
        findNavController().navigate(R.id.action_settings_to_tenant_switcher)
    }
}
