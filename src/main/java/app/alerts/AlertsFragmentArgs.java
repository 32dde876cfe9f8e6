/*
 * Reads the optional severity filter for the alerts screen from a Bundle into a map. It exposes
 * the filter through a getter, equals, hashCode and toString, and fromBundle is its only factory.
 */
package app.alerts;

import android.os.Bundle;

import app.util.StringHelper;

import java.util.HashMap;

public class AlertsFragmentArgs {

  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static AlertsFragmentArgs fromBundle(Bundle bundle) {
    AlertsFragmentArgs __result = new AlertsFragmentArgs();
    // Sets the class loader on the caller's own Bundle before any value is read.
    bundle.setClassLoader(AlertsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("severityFilter")) {
      java.lang.String severityFilter = bundle.getString("severityFilter");
      __result.arguments.put("severityFilter", severityFilter);
    } else {
      // A missing key is still stored, with a null value. containsKey is therefore true either
      // way, and getSeverityFilter returns null.
      __result.arguments.put("severityFilter", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getSeverityFilter() {
    return (String) arguments.get("severityFilter");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && AlertsFragmentArgs.class == object.getClass()) {
      AlertsFragmentArgs that = (AlertsFragmentArgs) object;
      // Presence matters here only for maps that were filled some other way than by fromBundle.
      if (arguments.containsKey("severityFilter") != that.arguments
          .containsKey("severityFilter")) {
        return false;
      }
      if (getSeverityFilter() != null ?
          !getSeverityFilter().equals(that.getSeverityFilter()) :
          that.getSeverityFilter() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null filter gives 31*1+0 = 31.
    result = 31 * result + (getSeverityFilter() != null ? getSeverityFilter().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return StringHelper
        .newBuilder("AlertsFragmentArgs{severityFilter=")
        .append(getSeverityFilter())
        .append("}")
        .toString();
  }
}
