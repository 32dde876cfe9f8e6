/*
 * Opens the alert list filtered to the severity of the tapped summary entry, reading the raw
 * severity at click time and passing it through the alert list directions.
 */
package app.overview.alerts;

import android.view.View;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.overview.AlertSummaryEntry;
import com.emc.cloudiq.ui.overview.alerts.OverviewAlertsFragment;

import app.observers.NavigationHelper;
import app.overview.OverviewToAlertListDirections;

/**
 * Click listener for clicks on alert severities.
 */
public final class AlertSeverityClickListener implements View.OnClickListener {
    public final OverviewAlertsFragment alertsFragment;
    public final AlertSummaryEntry alertEntry;

    public AlertSeverityClickListener(
            OverviewAlertsFragment alertsFragment,
            AlertSummaryEntry alertEntry
    ) {
        this.alertsFragment = alertsFragment;
        this.alertEntry = alertEntry;
    }
    @Override
    public final void onClick(View view) {
        String severity = (String) alertEntry.getSeverity().getRaw();
        // The constructor ignores its marker argument, so the filter is set by writing straight
        // into the public arguments map.
        OverviewToAlertListDirections directions = new OverviewToAlertListDirections(null);
        directions.arguments.put("severityFilter", severity);
        NavigationHelper.navigate(alertsFragment, R.id.overview_destination, directions);
    }
}
