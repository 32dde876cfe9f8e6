/*
 * Filters the adapter's tenant list as the search text changes, keeping tenants whose name
 * contains the query, ignoring case. The fragment's full list is the only source here and is only
 * read, so clearing the query restores every tenant.
 */
package app.settings.handlers.tenant

import androidx.appcompat.widget.SearchView
import com.emc.cloudiq.models.common.UserInfo
import com.emc.cloudiq.ui.settings.tenantswitcher.TenantSwitcherFragment

class TenantSearchListener(
    private val fragment: TenantSwitcherFragment,
    private val adapter: TenantListAdapter
) : SearchView.OnQueryTextListener {
    /**
     * Returning false leaves submit handling to the SearchView's default behaviour.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        //no op
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // A blank query such as "  " restores the full list and returns false; a filtering change
        // returns true to mark it handled.
        return if (newText.isBlank()) {
            adapter.tenantList = fragment.tenantList
            adapter.notifyDataSetChanged()
            false
        } else {
            val filteredList = mutableListOf<UserInfo.Tenant>()
            val tenantList = fragment.tenantList
            tenantList.forEach {
                // The match is a case-insensitive substring test: the query "ac" keeps both "Acme"
                // and "Black".
                if (it.tenantName.contains(newText, true)) {
                    filteredList.add(it)
                }
            }
            adapter.tenantList = filteredList
            adapter.notifyDataSetChanged()
            true
        }
    }
}
