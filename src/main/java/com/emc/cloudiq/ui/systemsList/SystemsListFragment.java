/*
 * Shows a list of storage system cards in one of three views (health, capacity, performance), with
 * a slide-in filter panel, a filter badge in the action bar and a count or empty-state label. The
 * fragment gets its view model from the activity in onCreate. onCreateView then inflates the
 * layout, creates the three adapters and reads any preset filter from the navigation arguments.
 * onViewCreated wires the LiveData observers and starts the product summary request. Applying the
 * panel turns the active options into a filter clause in the view model's currentFilter, then
 * refreshes the badge and calls loadPagedData, which posts new paged data for the selected type
 * into the repository's LiveData. The static activeFilters map records the last applied selection
 * beyond the life of this fragment.
 */
package com.emc.cloudiq.ui.systemsList;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.FilterGroup;
import com.emc.cloudiq.models.common.FilterOption;
import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.PagedResponse;
import com.emc.cloudiq.models.systemsList.ProductSummary;
import com.emc.cloudiq.ui.common.FilterPanel;

import app.repository.PagedDataSourceFactory;
import app.systems.SystemsNetworkStatusMapper;
import app.systems.SystemsRepository;
import app.systems.SystemsTotalCountMapper;
import app.systems.SystemsSummaryCallback;
import app.systems.capacity.CapacityCardSourceFactory;
import app.systems.health.HealthCardSourceFactory;
import app.systems.FilterPanelClickListener;
import app.systems.SessionViewModel;
import app.systems.ViewPickerFragment;
import app.systems.details.SystemsListClickListener;
import app.systems.details.SystemsListFilterObserver;
import app.systems.details.SystemsListFilterPanelListener;
import app.systems.details.SystemsListFragmentArgs;
import app.systems.details.SystemsListLoginObserver;
import app.systems.details.SystemsListPageObserver;
import app.systems.details.SystemsListRefreshListener;
import app.systems.details.SystemsListStatusObserver;
import app.systems.details.SystemsListSummaryObserver;
import app.systems.details.SystemsListViewModel;
import app.systems.details.SystemsListVisibilityObserver;
import app.systems.details.ViewPickerAdapter;
import app.ui.dashboard.capacity.adapter.CapacityCardAdapter;
import app.client.base.ui.systems.health.adapter.HealthCardAdapter;
import app.performance.cards.PerformanceCardAdapter;
import app.ui.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SystemsListFragment extends ViewPickerFragment {
    /**
     * Both counts stay null until they are known; updateCountLabel does nothing while totalCount
     * is null, and a null filteredCount is treated as "no filtered count".
     */
    public Integer totalCount;
    public Integer filteredCount;

    /**
     * Static, so it is shared by every instance of this fragment and outlives each one.
     * applyFilters writes one entry per filter group field, with the raw values of that group's
     * active options.
     */
    public static Map<String, List<String>> activeFilters = new ArrayMap<>();

    public SystemsListViewModel listViewModel;   // init at onCreate
    /**
     * Not assigned in this class; it must be set before onCreate runs, because both
     * ViewModelProvider calls pass it as the factory.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public HealthCardAdapter healthAdapter;
    public CapacityCardAdapter capacityAdapter;
    public PerformanceCardAdapter performanceAdapter;

    public TextView emptyText;
    public Group emptyGroup;
    public TextView countText;

    public MenuItem filterMenuItem;
    public TextView filterIcon;
    public TextView filterBadge;
    public FilterPanel filterPanel;

    /**
     * Set in onCreateView only when the navigation arguments carry a non-empty field and a
     * non-empty option other than "UNKNOWN"; otherwise both stay null.
     */
    public String argFilterKey;
    public String argFilterValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the same SystemsListViewModel instance is shared with
        // anything else in that activity and survives recreation of this fragment.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), viewModelFactory);
        listViewModel = viewModelProvider.get(SystemsListViewModel.class);

        // Resets the picker to the first view type on every create, so setAdapterForType and
        // loadPagedData start from that type.
        pickerAdapter.selectedType = ViewPickerAdapter.VIEW_TYPES.get(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // SystemsListRefreshListener is given the fragment itself so the pull-to-refresh gesture
        // can act on its state.
        swipeRefresh.setOnRefreshListener(new SystemsListRefreshListener(this));

        // Observe the login state
        SessionViewModel sessionViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SessionViewModel.class);
        // Every observer here is bound to the view lifecycle, so it is removed when the view is
        // destroyed and releaseViews has nulled the fields it would touch.
        sessionViewModel.userState.observe(getViewLifecycleOwner(), new SystemsListLoginObserver(this));
        listViewModel.status.observe(getViewLifecycleOwner(), new SystemsListStatusObserver(this));
        // These method references capture the adapters created in onCreateView, which runs before
        // this method.
        listViewModel.healthCards.observe(getViewLifecycleOwner(), healthAdapter::submitList);
        listViewModel.capacityCards.observe(getViewLifecycleOwner(), capacityAdapter::submitList);
        listViewModel.performanceCards.observe(getViewLifecycleOwner(), performanceAdapter::submitList);
        // summaryResponse gets a second observer, SystemsListVisibilityObserver, once the options
        // menu is created.
        listViewModel.summaryResponse.observe(getViewLifecycleOwner(), new SystemsListSummaryObserver(this));
        listViewModel.pageCount.observe(getViewLifecycleOwner(), new SystemsListPageObserver(this));

        // Load the summary
        SystemsRepository repository = listViewModel.repository;
        // A fresh response object is posted to networkLiveData before the request starts, and the
        // same object is handed to the callback with the repository. postValue delivers it to
        // observers later on the main thread.
        NetworkResponse<ProductSummary> response = new NetworkResponse<>();
        repository.networkLiveData.postValue(response);
        repository.api.getProductSummary().enqueue(new SystemsSummaryCallback(repository, response));

        // Set the initial adapter based on the view picker's type selection
        setAdapterForType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        healthAdapter = new HealthCardAdapter();
        capacityAdapter = new CapacityCardAdapter();
        performanceAdapter = new PerformanceCardAdapter();

        View view = inflater.inflate(R.layout.fragment_systems_list, container, false);
        // The fields found here are used by the methods below without null checks, so those
        // methods may only run while this view exists.
        swipeRefresh = view.findViewById(R.id.systems_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.blue);

        countText = view.findViewById(R.id.systems_list_count);
        recyclerView = view.findViewById(R.id.systems_list_recycler_view);
        emptyText = view.findViewById(R.id.systems_empty_tv);
        emptyGroup = view.findViewById(R.id.systems_empty_group);

        recyclerView.setNestedScrollingEnabled(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(requireContext(), 16));

        filterPanel = view.findViewById(R.id.systems_filter_panel);
        filterPanel.setOnApplyListener(new SystemsListFilterPanelListener(this));

        // Use the arguments if not blank and not 'UNKNOWN'
        Bundle args = getArguments();
        if (args != null) {
            // Both values come from the same bundle. It is parsed twice, once per value.
            String filterField = SystemsListFragmentArgs.fromBundle(args).getFilterField();
            String filterOption = SystemsListFragmentArgs.fromBundle(args).getFilterOption();
            // For example, field "health" with option "UNKNOWN" is ignored, and so is a missing or
            // empty field or option, leaving both arg fields null.
            if (filterField != null && !filterField.isEmpty()
                    && filterOption != null && !filterOption.isEmpty()
                    && !filterOption.equals("UNKNOWN")) {
                argFilterKey = filterField;
                argFilterValue = filterOption;
            }
            // Clearing the bundle makes a later onCreateView on this instance find no filter field
            // or option, so the preset is taken only once.
            args.clear();
        }

        // Without this call onCreateOptionsMenu is not invoked and the filter icon and badge
        // fields stay null.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.systems_list_menu, menu);
        filterMenuItem = menu.findItem(R.id.action_system_filter);
        // The menu item shows a custom action view, so taps are handled by the click listener set
        // on that view.
        View filterView = filterMenuItem.getActionView();
        filterIcon = filterView.findViewById(R.id.filter_icon);
        filterBadge = filterView.findViewById(R.id.filter_badge);
        filterView.setOnClickListener(new SystemsListClickListener(SystemsListFragment.this));

        // Observe the filter groups
        listViewModel.filterGroups.observe(getViewLifecycleOwner(),
                new SystemsListFilterObserver(this));

        // Sets the badge straight away from whatever filter groups are already loaded, before the
        // observer fires.
        updateFilterBadge();

        listViewModel.summaryResponse.observe(getViewLifecycleOwner(),
                new SystemsListVisibilityObserver(this));
    }

    @Override
    public void releaseViews() {
        // Drops every view and adapter reference. Any later call to updateCountLabel,
        // updateFilterBadge, applyFilters or setAdapterForType would dereference a null.
        swipeRefresh = null;
        filterMenuItem = null;
        filterPanel = null;
        recyclerView = null;
        emptyText = null;
        emptyGroup = null;
        countText = null;
        filterIcon = null;
        filterBadge = null;
        healthAdapter = null;
        capacityAdapter = null;
        performanceAdapter = null;
    }

    // Build the paged data for the selected data type and publish it through the repository
    public void loadPagedData() {
        // HEALTH and CAPACITY build a LivePagedList from a type-specific source factory, filtered
        // by currentFilter, and post it to their own repository LiveData. PERFORMANCE delegates to
        // repository.loadSummary. Any other type does nothing.
        SystemsListViewModel viewModel = listViewModel;
        String dataType = pickerAdapter.selectedType;
        if ("HEALTH".equals(dataType)) {
            SystemsRepository repository = viewModel.repository;
            String filter = viewModel.currentFilter;
            PagedDataSourceFactory factory = new HealthCardSourceFactory(repository.api, filter);
            LiveData pagedList = new LivePagedListBuilder(factory, repository.pagingConfig).build();
            // The total count and network status are switchMapped over the factory's
            // sourceLiveData, so they follow whichever data source the factory created last rather
            // than only the first.
            PagedResponse response = new PagedResponse<>(pagedList,
                    Transformations.switchMap(factory.sourceLiveData, SystemsTotalCountMapper.INSTANCE),
                    Transformations.switchMap(factory.sourceLiveData, SystemsNetworkStatusMapper.INSTANCE));
            repository.healthLiveData.postValue(response);
        } else if ("CAPACITY".equals(dataType)) {
            SystemsRepository repository = viewModel.repository;
            String filter = viewModel.currentFilter;
            PagedDataSourceFactory factory = new CapacityCardSourceFactory(repository.api, filter);
            LiveData pagedList = new LivePagedListBuilder(factory, repository.pagingConfig).build();
            // Same wiring as the health branch; only the source factory and the LiveData that
            // receives the response differ.
            PagedResponse response = new PagedResponse<>(pagedList,
                    Transformations.switchMap(factory.sourceLiveData, SystemsTotalCountMapper.INSTANCE),
                    Transformations.switchMap(factory.sourceLiveData, SystemsNetworkStatusMapper.INSTANCE));
            repository.capacityLiveData.postValue(response);
        } else if ("PERFORMANCE".equals(dataType)) {
            viewModel.repository.loadSummary(viewModel.currentFilter);
        }
    }

    @Override
    public void onSelected(String displayName) {
        collapseDropdown();                 // Do this first
        updateChoiceLabel(displayName);     // Then change the label
        // The adapter is swapped before the data is requested, so the new paged list or summary
        // reaches the adapter for the chosen type.
        setAdapterForType();
        loadPagedData();
    }

    private void setAdapterForType() {
        // Swap in the correct adapter for the selected data type
        String dataType = pickerAdapter.selectedType;
        // An unrecognised type leaves whatever adapter the RecyclerView already had.
        if ("HEALTH".equals(dataType)) {
            recyclerView.setAdapter(healthAdapter);
        } else if ("CAPACITY".equals(dataType)) {
            recyclerView.setAdapter(capacityAdapter);
        } else if ("PERFORMANCE".equals(dataType)) {
            recyclerView.setAdapter(performanceAdapter);
        }
    }

    /**
     * Apply the selection of each filter panel group/option and filter the paged list.
     */
    public void applyFilters() {
        // Collapse the panel
        filterPanel.hide();

        // Build the filter clause from the active options of each group
        SystemsListViewModel viewModel = listViewModel;
        // If no filter groups are available yet, currentFilter keeps its previous value, but the
        // badge and the paged data are still refreshed below.
        if (viewModel.filterGroups.getValue() != null) {
            // Groups are processed in list order, and inside each group the raw values of the
            // active options are kept in option order.
            List<FilterGroup> filterGroups = viewModel.filterGroups.getValue();
            ArrayList<String> clauses = new ArrayList<>();
            for (FilterGroup filterGroup : filterGroups) {
                String field = filterGroup.getField();
                List<FilterOption> filterOptions = filterGroup.getOptions();
                ArrayList<String> activeValues = new ArrayList<>();
                for (FilterOption filterOption : filterOptions) {
                    String raw = filterOption.getRaw();
                    if (filterOption.isActive()) {
                        activeValues.add(raw);
                    }
                }
                // A group with no active option adds no clause; if no group has one, currentFilter
                // becomes the empty string, which updateCountLabel reads as "no filter".
                if (!activeValues.isEmpty()) {
                    // For example, field "health" with active values GOOD and FAIR gives (health
                    // in ('GOOD','FAIR')). Arrays.copyOf keeps both arguments, so the array is
                    // passed as the two format arguments.
                    String clause = String.format("(%s in ('%s'))",
                            Arrays.copyOf(new Object[]{field, TextUtils.join("','", activeValues)}, 2));
                    clauses.add(clause);
                }
            }
            // Two groups with active values join as (a in ('x')) AND (b in ('y','z')).
            viewModel.currentFilter = TextUtils.join(" AND ", clauses);
        }

        // The badge count and the reload both read the current option states, so they match the
        // clause just built.
        updateFilterBadge();

        // Fetch the paged list given the current filter states
        loadPagedData();

        //save current state of filters
        if (listViewModel.filterGroups.getValue() != null) {
            for (FilterGroup filterGroup : listViewModel.filterGroups.getValue()) {
                ArrayList<String> options = new ArrayList<>();
                for (FilterOption filterOption : filterGroup.getOptions()) {
                    if (filterOption.isActive()) {
                        options.add(filterOption.getRaw());
                    }
                }
                // Groups with no active option are stored with an empty list, so the map also
                // records groups the user has cleared.
                activeFilters.put(filterGroup.getField(), options);
            }
        }
    }

    private void showEmptyState(int msgId) {
        // The list, the count label and the picker's label and chevron are all hidden together;
        // updateCountLabel reverses exactly these when counts become non-zero.
        emptyText.setText(getResources().getString(msgId));
        recyclerView.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
        choiceText.setVisibility(View.GONE);
        chevronView.setVisibility(View.GONE);
        emptyGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Update the label of the filter icon in the Action Bar.
     */
    private void updateFilterBadge() {
        // Counts active options over all groups. For example, two active in one group and one in
        // another give the badge text "(3)".
        int count = 0;
        if (listViewModel.filterGroups.getValue() != null) {
            for (FilterGroup fg : listViewModel.filterGroups.getValue()) {
                for (FilterOption fo : fg.getOptions()) {
                    if (fo.isActive()) {
                        count++;
                    }
                }
            }
        }
        if (count > 0) {
            filterIcon.setText(getResources().getString(R.string.filter_solid));
            // Locale.US keeps the digits in ASCII form whatever the device locale is.
            filterBadge.setText(String.format(Locale.US, "(%d)", count));
            filterBadge.setVisibility(View.VISIBLE);
        } else {
            filterIcon.setText(getResources().getString(R.string.filter_outline));
            // INVISIBLE rather than GONE keeps the badge's space in the action view while it is
            // hidden.
            filterBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Update the count label.
     */
    public void updateCountLabel() {
        // Do nothing if counts are not available
        if (totalCount != null) {
            // A total of zero wins over any filtered count, so "no systems at all" is shown even
            // when a filter is active.
            if (totalCount == 0) {
                showEmptyState(R.string.systems_no_systems_at_all);
            } else if (filteredCount != null && filteredCount == 0) {
                showEmptyState(R.string.systems_no_systems_filtered);
            } else {
                // Restore the list if the empty state is showing
                if (emptyGroup.getVisibility() == View.VISIBLE) {
                    // Restores only the views that showEmptyState hid, and only when the empty
                    // group is actually showing.
                    recyclerView.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.VISIBLE);
                    choiceText.setVisibility(View.VISIBLE);
                    chevronView.setVisibility(View.VISIBLE);
                    emptyGroup.setVisibility(View.GONE);
                }
                // Set up the list count label
                if (filteredCount != null) {
                    String filterClause = listViewModel.currentFilter;
                    // The filtered wording is used only when a filtered count is known and a
                    // non-empty filter clause exists. For example, total 12 and filtered 3 picks
                    // the plural form for 12 and formats 3 and 12.
                    if (filterClause != null && !filterClause.isEmpty()) {
                        countText.setText(getResources().getQuantityString(
                                R.plurals.system_count_filtered, totalCount, filteredCount, totalCount));
                        return;
                    }
                }
                // Otherwise the plain count uses totalCount both to pick the plural form and as
                // the value shown.
                countText.setText(getResources().getQuantityString(
                        R.plurals.storage_system_count, totalCount, totalCount));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_system_filter) {
            // Toggle the visibility of the filters
            FilterPanel panel = filterPanel;
            // Tapping the icon while the panel is open closes it with the panel's own hide().
            if (panel.isOpen) {
                panel.hide();
            } else {
                // Open the panel and show the shade
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(panel.panelView);
                // Clearing the start constraint and tying the end to the container's end moves the
                // panel to the end edge, while the shade becomes visible behind it.
                constraintSet.clear(R.id.filter_panel, ConstraintSet.START);
                constraintSet.connect(R.id.filter_panel, ConstraintSet.END, R.id.filter_panel_view, ConstraintSet.END);
                constraintSet.setVisibility(R.id.filter_shade, View.VISIBLE);
                panel.panelView.setClickable(true);
                panel.panelView.setFocusable(true);
                // A tap on the shade goes to FilterPanelClickListener, which receives this panel.
                panel.shadeView.setOnClickListener(new FilterPanelClickListener(panel));
                Transition transition = new AutoTransition();
                // A zero duration applies the new constraints immediately through the transition
                // machinery, with no visible animation.
                transition.setDuration(0);
                TransitionManager.beginDelayedTransition(panel.panelView, transition);
                constraintSet.applyTo(panel.panelView);
                // Set by hand because this branch changes the constraints directly instead of
                // calling a panel method.
                panel.isOpen = true;
            }

            // The view-picker dropdown is collapsed whether the panel was opened or closed.
            collapseDropdown();
        }
        // Returning false lets normal menu processing carry on to other handlers, even for the
        // filter item.
        return false;
    }

}
