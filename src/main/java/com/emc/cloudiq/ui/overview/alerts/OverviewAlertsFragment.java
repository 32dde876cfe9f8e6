/*
 * Shows an alert summary card with a title and three severity tiles (critical, error, warning),
 * driven by the inherited view model's alerts data. setUpViews registers an AlertsSummaryObserver
 * that is tied to the view lifecycle. bindViews looks up the views, and releaseViews drops them so
 * the fragment keeps no views once its view is gone. bindAlertItem is the public renderer for one
 * tile from an AlertSummaryEntry.
 */
package com.emc.cloudiq.ui.overview.alerts;

import android.view.View;
import android.widget.TextView;

import app.overview.BaseOverviewViewModelFragment;
import app.overview.alerts.AlertSeverityClickListener;
import app.overview.alerts.AlertsSummaryObserver;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.overview.AlertSummaryEntry;
import com.emc.cloudiq.ui.common.components.ValueAndLabelView;

public class OverviewAlertsFragment extends BaseOverviewViewModelFragment {
    public TextView titleView;
    public ValueAndLabelView criticalAlerts;
    public ValueAndLabelView errorAlerts;
    public ValueAndLabelView warningAlerts;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_overview_alerts;
    }

    @Override
    public void setUpViews() {
        this.viewModel.getAlerts().observe(getViewLifecycleOwner(), new AlertsSummaryObserver(this));
    }

    @Override
    public void bindViews(View view) {
        this.titleView = view.findViewById(R.id.overview_alerts_title);
        this.criticalAlerts = view.findViewById(R.id.overview_alerts_critical);
        this.errorAlerts = view.findViewById(R.id.overview_alerts_error);
        this.warningAlerts = view.findViewById(R.id.overview_alerts_warning);
    }

    @Override
    public void releaseViews() {
        this.titleView = null;
        this.criticalAlerts = null;
        this.errorAlerts = null;
        this.warningAlerts = null;
    }

    public final void bindAlertItem(ValueAndLabelView itemView, AlertSummaryEntry entry) {
        // Error styling needs a non-null show flag, that flag set to true, and a positive count.
        // The null check comes first so that unboxing the flag cannot throw. Example: flag true
        // with count 0 gives false.
        boolean showError = entry.getShowFlag() != null && entry.getShowFlag() && entry.getCount() > 0;
        itemView.updateValue(entry.getCount(), showError);
        // Only tiles with a positive count are clickable. A zero count clears any listener left
        // over from an earlier update of the same tile.
        if (entry.getCount() > 0) {
            itemView.setOnClickListener(new AlertSeverityClickListener(this, entry));
        } else {
            itemView.setOnClickListener(null);
        }
    }
}
