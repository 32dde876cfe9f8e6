/*
 * Holds one alert row for AlertsAdapter. The four text views are looked up once when the holder is
 * built, and the view's context is kept so binding can fetch severity labels and colours without a
 * lookup per row.
 */
package app.alerts

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R

class AlertViewHolder : RecyclerView.ViewHolder {
    val severityTv: TextView
    val systemTv: TextView
    val messageTv: TextView
    val dateTv: TextView

    private val context: Context

    constructor(view: View) : super(view) {
        severityTv = view.findViewById(R.id.alert_severity_tv)
        systemTv = view.findViewById(R.id.alert_system_tv)
        messageTv = view.findViewById(R.id.alert_list_message)
        dateTv = view.findViewById(R.id.alert_date_tv)
        context = view.context
    }

    fun getContext(): Context{
        return context
    }

    fun getString(stringId: Int): String {
        return getContext().getString(stringId)
    }
}
