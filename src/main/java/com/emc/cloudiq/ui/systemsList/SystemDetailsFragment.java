/*
 * Hosts a system's details screen, where a view picker switches between health, capacity and
 * performance sections shown in a nested navigation host. onCreate reads the system id from the
 * arguments. onCreateView binds views, finds the nested NavController, creates a
 * SystemDetailsViewModel scoped to the nested graph and hands it the id. It then observes loading,
 * opens the picker's current section and starts listening for destination changes. onSelected and
 * navigateToSection swap sections, with backStackListener detached during the swap.
 */
package com.emc.cloudiq.ui.systemsList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;

import app.systems.details.SystemDetailsDestinationListener;
import app.systems.details.SystemDetailsFragmentArgs;
import app.systems.details.SystemDetailsRefreshListener;
import app.systems.details.SystemDetailsRefreshObserver;
import app.systems.details.SystemDetailsViewModel;
import app.systems.ViewPickerFragment;
import app.ui.DensityUtils;

import javax.inject.Inject;

public class SystemDetailsFragment extends ViewPickerFragment {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    //UI related properties
    public NavController navController;
    public SystemDetailsViewModel viewModel;

    public View viewPicker;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollContainer;

    /**
     * Stays empty if the fragment is created without arguments.
     */
    public String systemId = "";

    // region ViewPickerFragment Implementation
    @Override
    public void releaseViews() {
        // Only these views are dropped; navController and viewModel keep their references.
        viewPicker = null;
        refreshLayout = null;
        scrollContainer = null;
    }

    @Override
    public void onSelected(String key) {
        collapseDropdown();
        updateChoiceLabel(key);
        // The listener is detached so the pop and navigate done in navigateToSection are not
        // delivered to it. When it is re-added, NavController calls it once with the new current
        // destination.
        navController.removeOnDestinationChangedListener(backStackListener);
        navigateToSection(key);
        navController.addOnDestinationChangedListener(backStackListener);
    }
    // endregion

    public final void navigateToSection(String key) {
        // Popping to system_details_root with inclusive false keeps the root and removes any
        // section above it, so sections replace each other instead of stacking. For example, a
        // stack of root then health becomes root then capacity when CAPACITY is chosen. An unknown
        // key leaves only the root.
        navController.popBackStack(R.id.system_details_root, false);
        if ("HEALTH".equals(key)) {
            navController.navigate(R.id.action_system_details_health, null, null);
        } else if ("CAPACITY".equals(key)) {
            // Capacity and performance also set the activity's action bar title to
            // system_details_title; health leaves the title as it was.
            navController.navigate(R.id.action_system_details_capacity, null, null);
            ((SingleActivity) requireActivity()).navigator.actionBar.setTitle((getString(R.string.system_details_title)));
        } else if ("PERFORMANCE".equals(key)) {
            navController.navigate(R.id.action_system_details_performance, null, null);
            ((SingleActivity) requireActivity()).navigator.actionBar.setTitle((getString(R.string.system_details_title)));
        }
        // This passes the picker's selectedType, not the key argument, so the two must match for the
        // active view to be right.
        viewModel.setActiveView(pickerAdapter.selectedType);
    }

    public void showViewPicker() {
        // The visibility check means the layout change happens only on the first switch to
        // visible. The scroll container's layout params are replaced with match-parent
        // ConstraintLayout params and a 40 dp top margin, which is 80 px at density 2.
        if (viewPicker.getVisibility() != View.VISIBLE) {
            viewPicker.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, DensityUtils.dpToPx(requireContext(), 40), 0, 0);
            scrollContainer.setLayoutParams(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, systemId keeps its empty default, and that empty id is what reaches
        // the view model.
        if (bundle != null) {
            SystemDetailsFragmentArgs args = SystemDetailsFragmentArgs.fromBundle(bundle);
            systemId = args.getSystemId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The return value of super is ignored; this method inflates and returns its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_system_details_container, container, false);

        // Initialize UI related fields
        scrollContainer = root.findViewById(R.id.system_details_scroll_container);
        viewPicker = root.findViewById(R.id.system_details_view_picker);
        refreshLayout = root.findViewById(R.id.system_details_refresh);
        refreshLayout.setColorSchemeResources(R.color.blue);
        refreshLayout.setOnRefreshListener(new SystemDetailsRefreshListener(this));
        // The controller comes from the system_details_navigation view inside this layout, so
        // section navigation stays within this screen's nested host.
        navController = Navigation.findNavController(root.findViewById(R.id.system_details_navigation));
        NavBackStackEntry graphEntry = navController.getBackStackEntry(R.id.system_details_nav_graph);
        // Scoping to the nested graph's back-stack entry gives every destination in that graph
        // that asks this way the same instance. It lives as long as that entry does.
        viewModel = new ViewModelProvider(graphEntry.getViewModelStore(), viewModelFactory).get(SystemDetailsViewModel.class);
        viewModel.setSystemId(systemId);
        // Observed with the view lifecycle, so loading updates stop once this view is destroyed.
        viewModel.getLoading().observe(getViewLifecycleOwner(), new SystemDetailsRefreshObserver(this));
        // The first section is opened before the listener is added, matching the order in
        // onSelected. On being added, the listener is called once with the current destination.
        navigateToSection(pickerAdapter.selectedType);
        navController.addOnDestinationChangedListener(backStackListener);
        return root;
    }

    /**
     * One instance is created per fragment and used for every add and remove call, so removing it
     * finds the same listener that was added.
     */
    public final NavController.OnDestinationChangedListener backStackListener = new SystemDetailsDestinationListener(this);


}
