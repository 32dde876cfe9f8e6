/*
 * Holds the alert id and title for the navigation step from the alert list to the alert details
 * screen, and rejects a null value for either one when the object is built. Both values live in
 * one raw map keyed by argument name. getArguments copies that map into a Bundle of strings, and
 * the getters, equals, hashCode and toString all read the same map.
 */
package app.alerts;

import android.os.Bundle;

import com.emc.cloudiq.R;

import app.util.StringHelper;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class AlertListToAlertDetailsAction implements NavDirections {

  /**
   * Only the constructor shown here fills this map, but the field is public, so every reader still
   * checks for each key.
   */
  public final HashMap arguments = new HashMap();

  public AlertListToAlertDetailsAction(String alertId, String title,
      AlertsPlaceholder placeholder) {
    // Each null check runs before its own put. A null title therefore throws after alertId is
    // already stored, but the half-built object is never returned.
    if (alertId == null) {
      throw new IllegalArgumentException(
          "Argument \"alertId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("alertId", alertId);
    if (title == null) {
      throw new IllegalArgumentException(
          "Argument \"title\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("title", title);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // A key that is missing from the map is left out of the Bundle instead of being written as
    // null.
    if (arguments.containsKey("alertId")) {
      java.lang.String alertId = (java.lang.String) arguments.get("alertId");
      __result.putString("alertId", alertId);
    }
    if (arguments.containsKey("title")) {
      java.lang.String title = (java.lang.String) arguments.get("title");
      __result.putString("title", title);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getAlertId() {
    return (String) arguments.get("alertId");
  }

  @SuppressWarnings("unchecked")
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && AlertListToAlertDetailsAction.class == object.getClass()) {
      AlertListToAlertDetailsAction that = (AlertListToAlertDetailsAction) object;
      // Presence is compared apart from the value. A missing key and a key mapped to null both
      // make getAlertId return null, yet the two objects are not equal.
      if (arguments.containsKey("alertId") != that.arguments.containsKey("alertId")) {
        return false;
      }
      if (getAlertId() != null ? !getAlertId().equals(that.getAlertId())
          : that.getAlertId() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The usual 31-based fold, where null counts as 0. For example, alertId "a" (hash 97) gives
    // 31*1+97 = 128 before the title is added.
    result = 31 * result + (getAlertId() != null ? getAlertId().hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    // The action id is folded in last. equals ignores it because getActionId() returns the same
    // value for every instance.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return StringHelper.newBuilderWithInt(
        "ActionAlertListToAlertDetails(actionId=", R.id
            .action_alert_list_to_alert_details, "){alertId=")
        .append(getAlertId())
        .append(", title=")
        .append(getTitle())
        .append("}")
        .toString();
  }

  @Override
  public int getActionId() {
    // Returns a fixed navigation resource id, the same for every instance.
    return R.id.action_alert_list_to_alert_details;
  }
}
