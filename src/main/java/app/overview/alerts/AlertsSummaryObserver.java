package app.overview.alerts;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.overview.AlertSummaryEntry;
import com.emc.cloudiq.models.overview.AlertsSummary;
import com.emc.cloudiq.ui.overview.alerts.OverviewAlertsFragment;

import h.o.z;

/**
 * Observer for the alerts summary.
 */
public final class AlertsSummaryObserver implements z {
    /** The fragment that this observer is bound to. **/
    public final OverviewAlertsFragment alertsFragment;

    public AlertsSummaryObserver(OverviewAlertsFragment alertsFragment){
        this.alertsFragment = alertsFragment;
    }

    @Override
    public final void a(Object o) {
        AlertsSummary alertsSummary = (AlertsSummary) o;
        // A null summary leaves the title and severity views unchanged.
        if (alertsSummary != null) {
            int totalAlertsCount = alertsSummary.getTotalAlertsCount();
            // The total count fills the title format, e.g. 12 alerts gives the title with 12.
            alertsFragment.alertsTitleView.setText(alertsFragment.z().getString(R.string.overview_alerts_title, Integer.valueOf(totalAlertsCount)));
            for (AlertSummaryEntry entry : alertsSummary.getEntries()) {
                String severity = (String) entry.getSeverity().getRaw();
                // A String switch throws NullPointerException on a null raw severity, and matching
                // is case-sensitive, so "critical" goes to default.
                switch (severity) {
                    case "CRITICAL":
                        alertsFragment.bindSeverityEntry(alertsFragment.criticalAlertsView, entry);
                        break;
                    case "ERROR":
                        alertsFragment.bindSeverityEntry(alertsFragment.errorAlertsView, entry);
                        break;
                    case "WARNING":
                        alertsFragment.bindSeverityEntry(alertsFragment.warningAlertsView, entry);
                        break;
                    default:
                        // Unknown severities are passed to p.a.a.a and bound to no view.
                        p.a.a.a("Received unknown severity: %s", entry.getSeverity().getRaw());
                        break;
                }
            }
        }
    }
}
