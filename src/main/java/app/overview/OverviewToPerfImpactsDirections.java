/*
 * Carries the navigation from the overview to the performance impacts screen with a required array
 * of id strings. The constructor rejects a null array and stores the array reference itself in the
 * public map, and getArguments puts that array into the bundle as a string array.
 */
package app.overview;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.emc.cloudiq.R;

public class OverviewToPerfImpactsDirections implements NavDirections {
  public final java.util.HashMap arguments = new java.util.HashMap();
  public OverviewToPerfImpactsDirections(@androidx.annotation.NonNull String[] ids, DummyActionArgs dummyActionArgs) {
    if (ids == null) {
      throw new IllegalArgumentException("Argument \"ids\" is marked as non-null but was passed a null value.");
    }
    // Only the reference is kept, so later changes to the caller's array are visible through
    // getIds.
    arguments.put("ids", ids);
  }
  @Override
  @androidx.annotation.NonNull
  public Bundle getArguments() {
    Bundle __resultArgs = new Bundle();
    if (arguments.containsKey("ids")) {
      String[] ids = (String[]) arguments.get("ids");
      __resultArgs.putStringArray("ids", ids);
    }
    return __resultArgs;
  }
  @SuppressWarnings("unchecked")
  @androidx.annotation.NonNull
  public String[] getIds() {
    return (String[]) arguments.get("ids");
  }
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || OverviewToPerfImpactsDirections.class != object.getClass()) {
      return false;
    }
    OverviewToPerfImpactsDirections that = (OverviewToPerfImpactsDirections) object;
    if (arguments.containsKey("ids") != that.arguments.containsKey("ids")) {
      return false;
    }
    if (getIds() != null ? !getIds().equals(that.getIds()) : that.getIds() != null) {
      return false;
    }
    return true;
  }
  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode hashes the elements, so two distinct arrays with equal contents give the
    // same value. For an empty array it returns 1, which gives 31 * 1 + 1 = 32 and then 31 * 32 +
    // the action id.
    result = 31 * result + java.util.Arrays.hashCode(getIds());
    result = 31 * result + R.id.action_overview_to_perf_impacts;
    return result;
  }
  @Override
  public String toString() {
    return "ActionOverviewToPerfImpacts(actionId=" + R.id.action_overview_to_perf_impacts + "){"
        + "ids=" + getIds()
        + "}";
  }
  @Override
  public int getActionId() {
    return R.id.action_overview_to_perf_impacts;
  }
}
