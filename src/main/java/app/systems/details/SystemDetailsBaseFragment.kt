/*
 * Base class for system detail screens. Every screen in the system details navigation graph shares
 * one SystemDetailsViewModel, scoped to that graph's back stack entry, so they all see the same
 * state. Each subclass's view is a MobileMarkupView built in code, and loadData runs once that
 * view exists.
 */
package app.systems.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.common.components.MobileMarkupView
import com.emc.cloudiq.R
import dagger.android.support.DaggerFragment

abstract class SystemDetailsBaseFragment: DaggerFragment()  {
    /**
     * Must be assigned before onCreateView, or reading it there throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    protected lateinit var viewModel: SystemDetailsViewModel

    /**
     * Valid only while the view exists; a null view makes the cast throw.
     */
    val markupView: MobileMarkupView
        get() = view as MobileMarkupView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getBackStackEntry throws if the system details graph is not on the back stack, so these
        // fragments must be shown inside it.
        viewModel = ViewModelProvider(
            NavHostFragment.findNavController(this).getBackStackEntry(R.id.system_details_nav_graph).viewModelStore,
            viewModelFactory
        ).get(SystemDetailsViewModel::class.java)
        return MobileMarkupView(context)
    }

    abstract fun loadData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subclasses can use viewModel and markupView here, since onCreateView has set both by
        // this point.
        loadData()
    }
}
