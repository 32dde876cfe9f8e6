/*
 * Lists the session's tenants sorted by name in a RecyclerView, marks the current tenant, and
 * passes a tapped tenant to the shared SessionViewModel. A search field in the options menu
 * filters that same list adapter. Views are found through a lazy id cache that is cleared in
 * onDestroyView. The call order matters: onViewCreated adds the divider, onActivityCreated
 * attaches the adapter, and onPrepareOptionsMenu wires the search listener only if an adapter is
 * already attached.
 */
package com.emc.cloudiq.ui.settings.tenantswitcher

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.emc.cloudiq.R
import com.emc.cloudiq.models.common.UserInfo.Tenant
import app.systems.SessionViewModel
import app.settings.handlers.tenant.TenantListAdapter
import app.settings.handlers.tenant.TenantSearchListener
import dagger.android.support.DaggerFragment

class TenantSwitcherFragment : DaggerFragment(), TenantListAdapter.OnTenantSelectedListener {
    /**
     * Created on first lookup and filled by findViewCached. It is cleared when the view is
     * destroyed, so a recreated view's children are looked up again.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Stays empty when the view model has no tenant list.
     */
    var tenantList: List<Tenant> = emptyList()
    private lateinit var viewModel: SessionViewModel


    /**
     * Returns the cached view for the id, or looks it up under the fragment's root view and caches
     * it. A null lookup result is stored, but it is retried on the next call because only a
     * non-null entry skips the lookup.
     */
    private fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]

        if (view == null) {
            // Nothing is cached while the fragment has no view
            val rootView = getView() ?: return null

            view = rootView.findViewById<View>(id)
            viewCache!![id] = view
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so this fragment shares its SessionViewModel instance with other
        // users of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(SessionViewModel::class.java)

        val selectedTenant = viewModel.currentTenantId

        // With a null tenant list no adapter is set, so the list stays empty and the search field
        // is never wired.
        viewModel.tenants?.let {
            // compareValues on strings is case-sensitive, so names "b", "A", "a" sort as "A", "a",
            // "b".
            tenantList = it.sortedWith(TenantNameComparator())
            tenantList.let {
                TenantListAdapter(it, selectedTenant)
                        .apply {
                            onTenantSelectedListener = this@TenantSwitcherFragment
                            // The !! throws if the layout has no tenant_rv. The view already
                            // exists here because onCreateView has run.
                            findViewCached(R.id.tenant_rv)!!.let {
                                it as RecyclerView
                                it.setHasFixedSize(true)
                                it.layoutManager = LinearLayoutManager(it.context)
                                it.adapter = this
                            }
                        }
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tenant_switcher_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the options menu callbacks, and with them the search wiring, are never
        // invoked.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_tenant_switcher, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val searchIcon = menu.findItem(R.id.tenant_search)
        val searchView = searchIcon.actionView as SearchView

        searchIcon.isVisible = true

        searchView.findViewById<View>(R.id.search_src_text).apply {
            this as AutoCompleteTextView
            setHintTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            // Caps the query at 200 characters.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        }
        // Detaching the magnifier from its parent keeps it out of the search field. Once removed it
        // is not found again when the menu is prepared a second time.
        searchView.findViewById<ImageView>(R.id.search_mag_icon)?.apply {
            val parent = this.parent as ViewGroup
            parent.removeView(this)
        }

        searchView.findViewById<ImageView>(R.id.search_close_btn)
                .setImageResource(R.drawable.ic_clear_white_24dp)

        // Uses the TenantListAdapter attached in onActivityCreated, if any; the search listener
        // filters that same adapter.
        findViewCached(R.id.tenant_rv)!!
                .let {
                    it as RecyclerView
                    (it.adapter as? TenantListAdapter)?.let { adapter -> searchView
                            .setOnQueryTextListener(TenantSearchListener(this,
                                    adapter)) }

                }

    }

    override fun onTenantSelected(tenant: Tenant) {
        viewModel.updateTenant(tenant.tenantId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        findViewCached(R.id.tenant_rv)!!.let {
            it as RecyclerView
            it.addItemDecoration(dividerItemDecoration)
        }

    }

    /**
     * Casts both arguments to Tenant, so comparing any other type throws ClassCastException.
     */
    class TenantNameComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T) = compareValues((first as Tenant).tenantName,
                (second as Tenant).tenantName)
    }
}
