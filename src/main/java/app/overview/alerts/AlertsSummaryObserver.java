/*
 * Updates the overview alerts card whenever a new alerts summary arrives. It sets the title from
 * the total count and binds each summary entry to the row view that matches its raw severity. The
 * fragment owns the views and the binding logic, and this observer only routes entries to them.
 */
package app.overview.alerts;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.overview.AlertSummaryEntry;
import com.emc.cloudiq.models.overview.AlertsSummary;
import com.emc.cloudiq.ui.overview.alerts.OverviewAlertsFragment;

import androidx.lifecycle.Observer;

import timber.log.Timber;

/**
 * Observer for the alerts summary.
 */
public final class AlertsSummaryObserver implements Observer<Object> {
    /** The fragment that this observer is bound to. **/
    public final OverviewAlertsFragment alertsFragment;

    public AlertsSummaryObserver(OverviewAlertsFragment alertsFragment){
        this.alertsFragment = alertsFragment;
    }

    @Override
    public final void onChanged(Object o) {
        AlertsSummary alertsSummary = (AlertsSummary) o;
        // A null summary leaves the title and the rows untouched.
        if (alertsSummary != null) {
            int totalAlertsCount = alertsSummary.getTotalAlertsCount();
            // The count is boxed and used as the format argument of the title string, so a total
            // of 7 fills the title's placeholder with 7.
            alertsFragment.titleView.setText(alertsFragment.getResources().getString(R.string.overview_alerts_title, Integer.valueOf(totalAlertsCount)));
            for (AlertSummaryEntry entry : alertsSummary.getEntries()) {
                String severity = (String) entry.getSeverity().getRaw();
                // Matching is on exact upper-case strings, so a lower-case value such as critical
                // falls through to the default branch.
                switch (severity) {
                    case "CRITICAL":
                        alertsFragment.bindAlertItem(alertsFragment.criticalAlerts, entry);
                        break;
                    case "ERROR":
                        alertsFragment.bindAlertItem(alertsFragment.errorAlerts, entry);
                        break;
                    case "WARNING":
                        alertsFragment.bindAlertItem(alertsFragment.warningAlerts, entry);
                        break;
                    default:
                        // Unknown severities are logged and bound to no view.
                        Timber.d("Received unknown severity: %s", entry.getSeverity().getRaw());
                        break;
                }
            }
        }
    }
}
