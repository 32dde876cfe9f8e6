/*
 * Wraps the alert list's footer row: it finds the footer text view once and keeps the view's
 * context so the adapter can fetch plural strings when binding.
 */
package app.alerts

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R

class AlertFooterViewHolder : RecyclerView.ViewHolder {

    val footerTv: TextView
    private val context: Context

    constructor(view: View) : super(view) {
        footerTv = view.findViewById(R.id.alert_list_footer_tv)
        context = view.getContext()
    }

    fun getResources(): Resources{
        return context.getResources()
    }
}
