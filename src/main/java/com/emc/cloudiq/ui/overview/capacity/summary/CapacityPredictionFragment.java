/*
 * Shows the capacity summary card: a title plus a ViewPager2 of summary cards, with a TabLayout
 * linked to it as page dots. bindViews builds the adapter, sets it on the pager, applies page
 * margins and links the tabs to the pages. setUpViews registers observers on the view model's
 * capacity summary and capacity cards, both tied to the view lifecycle. setTitleValue writes a
 * number into the title.
 */
package com.emc.cloudiq.ui.overview.capacity.summary;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.emc.cloudiq.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.observers.NavigationHelper;
import app.overview.BaseOverviewViewModelFragment;
import app.ui.DensityUtils;
import capacity.prediction.summary.CapacityCardsObserver;
import capacity.prediction.summary.CapacitySummaryObserver;
import capacity.prediction.summary.NoClickableTabConfigurator;
import capacity.prediction.summary.SummaryListAdapter;

public class CapacityPredictionFragment extends BaseOverviewViewModelFragment {


    //UI-related
    public SummaryListAdapter adapter;
    public TextView titleView;
    public TabLayout dotsTabs;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_overview_capacity;
    }

    @Override
    public void setUpViews() {
        viewModel.getCapacitySummary().observe(getViewLifecycleOwner(), new CapacitySummaryObserver(this));
        viewModel.getCapacityCards().observe(getViewLifecycleOwner(), new CapacityCardsObserver(this));
    }

    @Override
    public void bindViews(View view) {
        // A fresh adapter is built for every bound view and dropped in releaseViews, so no adapter
        // outlives the pager it was set on.
        adapter = new SummaryListAdapter();
        titleView =  view.findViewById(R.id.overview_capacity_title);

        dotsTabs =  view.findViewById(R.id.overview_capacity_dots);
        ViewPager2 pager =  view.findViewById(R.id.overview_capacity_pager);
        pager.setAdapter(adapter);
        // Both margins are given in dp and converted to pixels for the screen density. For
        // example, at density 2 the 16 dp and 8 dp become 32 px and 16 px.
        NavigationHelper.setPageMargins(pager, DensityUtils.dpToPx(requireContext(), 16),
                DensityUtils.dpToPx(requireContext(), 8));
        // attach() makes the mediator create one tab per adapter page and keep the selected tab in
        // step with the current page. Each tab is passed to NoClickableTabConfigurator.INSTANCE as
        // it is created.
        new TabLayoutMediator(dotsTabs, pager, NoClickableTabConfigurator.INSTANCE).attach();
    }

    @Override
    public void releaseViews() {
        // The pager is never held in a field, so clearing these three references drops everything
        // this fragment keeps from the view.
        adapter = null;
        titleView = null;
        dotsTabs = null;
    }

    public final void setTitleValue(Integer value) {
        // value fills the placeholder in overview_capacity_title. titleView is set only between
        // bindViews and releaseViews, so call this only in that window.
        titleView.setText(getResources().getString(R.string.overview_capacity_title, value));
    }
}
