/*
 * Shows a connectivity summary card with a title and four count tiles, fed by the view model's
 * connectivity data through a ConnectivitySummaryObserver tied to the view lifecycle. bindViews
 * and releaseViews acquire and drop the views. bindConnectivityItem renders one tile from a count
 * and a status key string. That one method chooses the error styling, the click behaviour and the
 * visibility of the ibIssues tile.
 */
package com.emc.cloudiq.ui.overview.connectivity;

import android.view.View;
import android.widget.TextView;

import app.overview.BaseOverviewViewModelFragment;
import app.overview.connectivity.ConnectivityClickListener;
import app.overview.connectivity.ConnectivitySummaryObserver;

import com.emc.cloudiq.R;
import com.emc.cloudiq.ui.common.components.ValueAndLabelView;

public class ConnectivityFragment extends BaseOverviewViewModelFragment {
    public TextView titleView;
    public ValueAndLabelView lostConnection;
    public ValueAndLabelView ibIssues;
    public ValueAndLabelView connected;
    public ValueAndLabelView notSetUp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_overview_connectivity;
    }

    @Override
    public void setUpViews() {
        viewModel.getConnectivity().observe(getViewLifecycleOwner(), new ConnectivitySummaryObserver(this));
    }

    @Override
    public void bindViews(View view) {
        titleView = view.findViewById(R.id.overview_connectivity_title);
        lostConnection = view.findViewById(R.id.overview_connectivity_lost_connection);
        ibIssues = view.findViewById(R.id.overview_connectivity_ib_issues);
        connected = view.findViewById(R.id.overview_connectivity_connected);
        notSetUp = view.findViewById(R.id.overview_connectivity_not_set_up);
    }

    @Override
    public void releaseViews() {
        titleView = null;
        lostConnection = null;
        ibIssues = null;
        connected = null;
        notSetUp = null;
    }

    public final void bindConnectivityItem(ValueAndLabelView itemView, Integer count, String key) {
        // count must be non-null, because count > 0 unboxes it. Only a positive count under
        // NOT_CONNECTED gets error styling; for example, 3 under any other key stays plain.
        boolean showError=false;
        if(count>0 && "NOT_CONNECTED".equals(key))
            showError=true;

        // Always acts on ibIssues, whatever itemView is passed. The tile is shown for a positive
        // INSTALLBASE_NEEDS_UPDATE count and hidden when that key comes with zero or less. Other
        // keys leave its visibility untouched.
        if(count>0 && "INSTALLBASE_NEEDS_UPDATE".equals(key))
            ibIssues.setVisibility(View.VISIBLE);
        else if ("INSTALLBASE_NEEDS_UPDATE".equals(key))
            ibIssues.setVisibility(View.GONE);

        itemView.updateValue(count, showError);
        // A tile is clickable only with a positive count, and its listener carries the key. A zero
        // count removes any earlier listener.
        if (count > 0) {
            itemView.setOnClickListener(new ConnectivityClickListener(this, key));
        } else {
            itemView.setOnClickListener(null);
        }
    }
}
