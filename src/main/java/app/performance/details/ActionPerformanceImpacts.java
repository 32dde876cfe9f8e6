/*
 * Navigation direction to the performance impacts destination. It stores a time range and a
 * product type when it is built, and the navigation library reads them back through getActionId
 * and getArguments.
 */
package app.performance.details;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.emc.cloudiq.R;

import androidx.navigation.NavDirections;

import app.util.StringHelper;

import java.util.HashMap;

/**
 * Holds impactFrom, impactTo and productType. getActionId returns the action resource id, and
 * getArguments returns the values as a Bundle.
 */
public class ActionPerformanceImpacts implements NavDirections {
  /**
   * Raw map keyed by argument name. The longs are stored boxed, and the getters unbox them with a
   * (long) cast. The constructor stores all three keys before returning, so every instance holds
   * all three.
   */
  public final HashMap arguments = new HashMap();

  public ActionPerformanceImpacts(long impactFrom,
      long impactTo,
      @NonNull String productType) {
    arguments.put("impactFrom", impactFrom);
    arguments.put("impactTo", impactTo);
    // The two longs are already stored when this check runs, but the throw discards the
    // half-filled object, so no caller ever sees an instance without productType.
    if (productType == null) {
      throw new IllegalArgumentException("Argument \"productType\" is marked as non-null but was passed a null value.");
    }
    arguments.put("productType", productType);
  }

  @SuppressWarnings("unchecked")
  public long getImpactFrom() {
    return (long) arguments.get("impactFrom");
  }

  @SuppressWarnings("unchecked")
  public long getImpactTo() {
    return (long) arguments.get("impactTo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProductType() {
    return (String) arguments.get("productType");
  }

  @Override
  public int getActionId() {
    return R.id.action_performance_impacts;
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // For constructed instances these containsKey checks always pass. The Bundle keys match the
    // names that PerformanceImpactDetailsFragmentArgs.fromBundle reads back.
    if (arguments.containsKey("impactFrom")) {
      long impactFrom = (long) arguments.get("impactFrom");
      __result.putLong("impactFrom", impactFrom);
    }
    if (arguments.containsKey("impactTo")) {
      long impactTo = (long) arguments.get("impactTo");
      __result.putLong("impactTo", impactTo);
    }
    if (arguments.containsKey("productType")) {
      String productType = (String) arguments.get("productType");
      __result.putString("productType", productType);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionPerformanceImpacts that = (ActionPerformanceImpacts) object;
    // Compares key presence and then the value for each argument. The presence checks always agree
    // here because both objects hold all three keys.
    if (arguments.containsKey("impactFrom") != that.arguments.containsKey("impactFrom")) {
      return false;
    }
    if (getImpactFrom() != that.getImpactFrom()) {
      return false;
    }
    if (arguments.containsKey("impactTo") != that.arguments.containsKey("impactTo")) {
      return false;
    }
    if (getImpactTo() != that.getImpactTo()) {
      return false;
    }
    if (arguments.containsKey("productType") != that.arguments.containsKey("productType")) {
      return false;
    }
    // Null-aware string comparison: two null product types count as equal, and a null and a
    // non-null one do not.
    if (getProductType() != null ? !getProductType().equals(that.getProductType()) : that.getProductType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds each 64-bit long into an int by XORing its high and low halves. For example,
    // 4294967297 (2^32 + 1) has halves 1 and 1, which gives 0.
    result = 31 * result + (int) (getImpactFrom() ^ (getImpactFrom() >>> 32));
    result = 31 * result + (int) (getImpactTo() ^ (getImpactTo() >>> 32));
    result = 31 * result + (getProductType() != null ? getProductType().hashCode() : 0);
    // The action id is the same for every instance of this class, so it shifts every hash equally
    // without telling instances apart.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return StringHelper.newBuilderWithInt("ActionPerformanceImpacts(actionId=", R.id.action_performance_impacts, "){")
        .append("impactFrom=")
        .append(getImpactFrom())
        .append(", ")
        .append("impactTo=")
        .append(getImpactTo())
        .append(", ")
        .append("productType=")
        .append(getProductType())
        .append("}")
        .toString();
  }
}
