/*
 * Shows tenant names in a RecyclerView, marks the row whose id equals the selected tenant id, and
 * reports row taps through a settable listener. The list is a public var, so a search listener can
 * swap it and then notify the adapter. Each bind installs a click listener holding that row's
 * tenant.
 */
package app.settings.handlers.tenant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.models.common.UserInfo

class TenantListAdapter(
    var tenantList: List<UserInfo.Tenant>,
    private val selectedTenant: String
) : RecyclerView.Adapter<TenantListAdapter.TenantViewHolder>() {

    class TenantViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    interface OnTenantSelectedListener {
        fun onTenantSelected(tenant: UserInfo.Tenant)
    }

    /**
     * Read at click time, not bind time, so setting it after rows are bound still takes effect.
     */
    var onTenantSelectedListener: OnTenantSelectedListener? = null

    override fun getItemCount(): Int = tenantList.size

    override fun onBindViewHolder(holder: TenantViewHolder, position: Int) {
        val tenant = tenantList.get(position)
        val tenantName: TextView = holder.view.findViewById(R.id.tenant_name)
        val checkMark: AppCompatTextView = holder.view.findViewById(R.id.tenant_selected)

        tenantName.text = tenant.tenantName
        // Selection is matched by tenant id, so only the current tenant shows the check mark.
        if (tenant.tenantId == selectedTenant) {
            checkMark.visibility = View.VISIBLE
        } else {
            checkMark.visibility = View.GONE
        }

        // A new listener on every bind is needed because a recycled holder shows a different
        // tenant each time.
        holder.itemView.setOnClickListener(TenantClickListener(this, tenant))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenantViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val tenantRow = LayoutInflater.from(parent.context).inflate(R.layout.item_tenant_entry, parent, false)
        return TenantViewHolder(tenantRow)
    }
}
