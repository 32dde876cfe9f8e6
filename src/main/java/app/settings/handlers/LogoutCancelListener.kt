package app.settings.handlers

import android.content.DialogInterface

/**
 * Holds no state, so one shared instance can serve every dialog.
 */
object LogoutCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        p.a.a.a("Logout canceled")
    }
}
