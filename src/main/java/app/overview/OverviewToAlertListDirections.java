/*
 * Carries the navigation from the overview to the alert list, holding an optional severity filter
 * in a raw string-keyed map that callers may fill directly. getArguments turns the map into a
 * bundle for the navigation component, while equals, hashCode and toString all read the filter
 * through getSeverityFilter, so two instances match when their filters match.
 */
package app.overview;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.emc.cloudiq.R;

public class OverviewToAlertListDirections implements NavDirections {
  public final java.util.HashMap arguments = new java.util.HashMap();
  public OverviewToAlertListDirections() {
  }
  @Override
  @androidx.annotation.NonNull
  public Bundle getArguments() {
    Bundle __resultArgs = new Bundle();
    if (arguments.containsKey("severityFilter")) {
      String severityFilter = (String) arguments.get("severityFilter");
      __resultArgs.putString("severityFilter", severityFilter);
    } else {
      // A missing key still yields an explicit null entry, so the receiving screen always finds
      // the severityFilter key in the bundle.
      __resultArgs.putString("severityFilter", null);
    }
    return __resultArgs;
  }
  @SuppressWarnings("unchecked")
  @androidx.annotation.Nullable
  public String getSeverityFilter() {
    return (String) arguments.get("severityFilter");
  }
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || OverviewToAlertListDirections.class != object.getClass()) {
      return false;
    }
    OverviewToAlertListDirections that = (OverviewToAlertListDirections) object;
    if (arguments.containsKey("severityFilter") != that.arguments.containsKey("severityFilter")) {
      return false;
    }
    if (getSeverityFilter() != null ? !getSeverityFilter().equals(that.getSeverityFilter()) : that.getSeverityFilter() != null) {
      return false;
    }
    return true;
  }
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSeverityFilter() != null ? getSeverityFilter().hashCode() : 0);
    // With no filter the steps give 31 * 1 + 0 = 31, then 31 * 31 + the action id, so the action
    // id is the only varying part.
    result = 31 * result + R.id.action_overview_to_alert_list;
    return result;
  }
  @Override
  public String toString() {
    return "ActionOverviewToAlertList(actionId=" + R.id.action_overview_to_alert_list + "){"
        + "severityFilter=" + getSeverityFilter()
        + "}";
  }
  public OverviewToAlertListDirections(DummyActionArgs dummyActionArgs) {
  }
  @Override
  public int getActionId() {
    return R.id.action_overview_to_alert_list;
  }
}
