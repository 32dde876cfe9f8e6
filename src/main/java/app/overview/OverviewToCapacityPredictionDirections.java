/*
 * Carries the navigation from the overview to the capacity prediction screen with two required
 * strings, a capacity category and an object type. The constructor validates both and stores them
 * in the public map, and getArguments copies them into a bundle. The getters, equals, hashCode and
 * toString all read back from that same map. The trailing marker argument is accepted and ignored.
 */
package app.overview;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.emc.cloudiq.R;

public class OverviewToCapacityPredictionDirections implements NavDirections {
  public final java.util.HashMap arguments = new java.util.HashMap();
  public OverviewToCapacityPredictionDirections(@androidx.annotation.NonNull String capacityCategory, @androidx.annotation.NonNull String objectType, DummyActionArgs dummyActionArgs) {
    // Each null check runs before its put, so a null category throws before the map is touched,
    // while a null object type throws after the category is already stored in the discarded
    // instance.
    if (capacityCategory == null) {
      throw new IllegalArgumentException("Argument \"capacityCategory\" is marked as non-null but was passed a null value.");
    }
    arguments.put("capacityCategory", capacityCategory);
    if (objectType == null) {
      throw new IllegalArgumentException("Argument \"objectType\" is marked as non-null but was passed a null value.");
    }
    arguments.put("objectType", objectType);
  }
  @Override
  @androidx.annotation.NonNull
  public Bundle getArguments() {
    Bundle __resultArgs = new Bundle();
    // Keys are copied only if present; the constructor stores both, so one is absent only if a
    // caller removed it from the public map.
    if (arguments.containsKey("capacityCategory")) {
      String capacityCategory = (String) arguments.get("capacityCategory");
      __resultArgs.putString("capacityCategory", capacityCategory);
    }
    if (arguments.containsKey("objectType")) {
      String objectType = (String) arguments.get("objectType");
      __resultArgs.putString("objectType", objectType);
    }
    return __resultArgs;
  }
  @SuppressWarnings("unchecked")
  @androidx.annotation.NonNull
  public String getCapacityCategory() {
    return (String) arguments.get("capacityCategory");
  }
  @SuppressWarnings("unchecked")
  @androidx.annotation.NonNull
  public String getObjectType() {
    return (String) arguments.get("objectType");
  }
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || OverviewToCapacityPredictionDirections.class != object.getClass()) {
      return false;
    }
    OverviewToCapacityPredictionDirections that = (OverviewToCapacityPredictionDirections) object;
    if (arguments.containsKey("capacityCategory") != that.arguments.containsKey("capacityCategory")) {
      return false;
    }
    if (getCapacityCategory() != null ? !getCapacityCategory().equals(that.getCapacityCategory()) : that.getCapacityCategory() != null) {
      return false;
    }
    if (arguments.containsKey("objectType") != that.arguments.containsKey("objectType")) {
      return false;
    }
    if (getObjectType() != null ? !getObjectType().equals(that.getObjectType()) : that.getObjectType() != null) {
      return false;
    }
    return true;
  }
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCapacityCategory() != null ? getCapacityCategory().hashCode() : 0);
    result = 31 * result + (getObjectType() != null ? getObjectType().hashCode() : 0);
    // With a category hash of c and a type hash of t, the steps give 31 + c, then 961 + 31c + t,
    // then 29791 + 961c + 31t + the action id, with int overflow wrapping silently.
    result = 31 * result + R.id.action_overview_to_capacity_prediction;
    return result;
  }
  @Override
  public String toString() {
    return "ActionOverviewToCapacityPrediction(actionId=" + R.id.action_overview_to_capacity_prediction + "){"
        + "capacityCategory=" + getCapacityCategory()
        + ", objectType=" + getObjectType()
        + "}";
  }
  @Override
  public int getActionId() {
    return R.id.action_overview_to_capacity_prediction;
  }
}
