/*
 * Handles a dialog button click by only writing a debug log line; it changes no session or app
 * state.
 */
package app.settings.handlers

import android.content.DialogInterface
import timber.log.Timber

object LogoutCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Timber.d("Logout canceled")
    }
}
