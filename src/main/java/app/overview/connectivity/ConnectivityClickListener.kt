package app.overview.connectivity

import android.view.View
import com.emc.cloudiq.SingleActivity
import com.emc.cloudiq.models.overview.ConnectivityEntry

class ConnectivityClickListener(private val adapter: ConnectivityAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        // The entry is read at click time; a null placeholder makes the click do nothing.
        val id = (adapter.getItem(position) as ConnectivityEntry?)?.id ?: return
        // This cast requires the view to be hosted in SingleActivity.
        val activity = view.context as SingleActivity
        activity.navigator.openSystemDetails(id, "HEALTH")
    }
}
