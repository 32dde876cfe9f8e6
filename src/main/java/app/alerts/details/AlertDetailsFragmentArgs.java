/*
 * Rebuilds the required alert id and title from the destination's Bundle and throws
 * IllegalArgumentException when either key is absent or maps to null. It reads the same two string
 * keys that AlertListToAlertDetailsAction.getArguments writes. alertId is checked first, so a
 * Bundle missing both keys reports alertId.
 */
package app.alerts.details;

import android.os.Bundle;

import app.util.StringHelper;

import java.util.HashMap;

public class AlertDetailsFragmentArgs {

  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static AlertDetailsFragmentArgs fromBundle(Bundle bundle) {
    AlertDetailsFragmentArgs __result = new AlertDetailsFragmentArgs();
    // Sets the class loader on the caller's own Bundle before any read.
    bundle.setClassLoader(AlertDetailsFragmentArgs.class.getClassLoader());
    // An absent key and a key holding null are separate failures, each with its own message.
    if (bundle.containsKey("alertId")) {
      String alertId;
      alertId = bundle.getString("alertId");
      if (alertId == null) {
        throw new IllegalArgumentException(
            "Argument \"alertId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("alertId", alertId);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"alertId\" is missing and does not have an android:defaultValue");
    }
    // title is read only after alertId has passed both checks.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException(
            "Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"title\" is missing and does not have an android:defaultValue");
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
    if (object != null && AlertDetailsFragmentArgs.class == object.getClass()) {
      AlertDetailsFragmentArgs that = (AlertDetailsFragmentArgs) object;
      // Presence is compared before the value, as in AlertListToAlertDetailsAction.equals.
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
    // Example: alertId "a" (hash 97) with a null title gives 31*1+97 = 128, then 31*128+0 = 3968.
    // Unlike the navigation action, no action id is folded in.
    result = 31 * result + (getAlertId() != null ? getAlertId().hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return StringHelper
        .newBuilder("AlertDetailsFragmentArgs{alertId=")
        .append(getAlertId())
        .append(", title=")
        .append(getTitle())
        .append("}")
        .toString();
  }
}
