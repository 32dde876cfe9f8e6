/*
 * Forwards a row click to the adapter's selection listener, passing the tenant bound to that row.
 * Nothing happens when no listener is set.
 */
package app.settings.handlers.tenant

import android.view.View
import com.emc.cloudiq.models.common.UserInfo

class TenantClickListener(
    private val adapter: TenantListAdapter,
    private val tenant: UserInfo.Tenant
): View.OnClickListener {

    override fun onClick(p0: View?) {
        adapter.onTenantSelectedListener?.onTenantSelected(tenant)
    }
}
