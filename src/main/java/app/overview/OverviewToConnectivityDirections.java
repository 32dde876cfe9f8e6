/*
 * Carries the navigation from the overview to the connectivity screen with a single required
 * connectivity category string. The constructor rejects null and stores the category in the public
 * map, and getArguments copies it into a bundle under the same key. The getter, equals, hashCode
 * and toString read the category back from the map. The marker argument is ignored.
 */
package app.overview;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.emc.cloudiq.R;

public class OverviewToConnectivityDirections implements NavDirections {
  public final java.util.HashMap arguments = new java.util.HashMap();
  public OverviewToConnectivityDirections(@androidx.annotation.NonNull String connectivityCategory, DummyActionArgs dummyActionArgs) {
    if (connectivityCategory == null) {
      throw new IllegalArgumentException("Argument \"connectivityCategory\" is marked as non-null but was passed a null value.");
    }
    arguments.put("connectivityCategory", connectivityCategory);
  }
  @Override
  @androidx.annotation.NonNull
  public Bundle getArguments() {
    Bundle __resultArgs = new Bundle();
    // The key is written only when present, so a bundle lacks it only after a caller removes it
    // from the public map; a null that a caller puts into the map is copied as null.
    if (arguments.containsKey("connectivityCategory")) {
      String connectivityCategory = (String) arguments.get("connectivityCategory");
      __resultArgs.putString("connectivityCategory", connectivityCategory);
    }
    return __resultArgs;
  }
  @SuppressWarnings("unchecked")
  @androidx.annotation.NonNull
  public String getConnectivityCategory() {
    return (String) arguments.get("connectivityCategory");
  }
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || OverviewToConnectivityDirections.class != object.getClass()) {
      return false;
    }
    OverviewToConnectivityDirections that = (OverviewToConnectivityDirections) object;
    if (arguments.containsKey("connectivityCategory") != that.arguments.containsKey("connectivityCategory")) {
      return false;
    }
    if (getConnectivityCategory() != null ? !getConnectivityCategory().equals(that.getConnectivityCategory()) : that.getConnectivityCategory() != null) {
      return false;
    }
    return true;
  }
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getConnectivityCategory() != null ? getConnectivityCategory().hashCode() : 0);
    // For a category hash of h this gives 31 * (31 + h) + the action id.
    result = 31 * result + R.id.action_overview_to_connectivity;
    return result;
  }
  @Override
  public String toString() {
    return "ActionOverviewToConnectivity(actionId=" + R.id.action_overview_to_connectivity + "){"
        + "connectivityCategory=" + getConnectivityCategory()
        + "}";
  }
  @Override
  public int getActionId() {
    return R.id.action_overview_to_connectivity;
  }
}
