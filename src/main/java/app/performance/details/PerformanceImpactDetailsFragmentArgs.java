/*
 * Rebuilds the three navigation arguments from a Bundle, the counterpart of
 * ActionPerformanceImpacts.getArguments, and exposes them through typed getters with value-based
 * equals and hashCode. fromBundle either returns an object holding all three keys or throws
 * IllegalArgumentException. It reads impactFrom, then impactTo, then productType, so the error
 * names the first missing one.
 */
package app.performance.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StringHelper;

import java.util.HashMap;

public class PerformanceImpactDetailsFragmentArgs {
  /**
   * Filled only by fromBundle in this class. After a successful fromBundle it holds impactFrom and
   * impactTo as boxed longs and productType as a non-null String.
   */
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static app.performance.details.PerformanceImpactDetailsFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    app.performance.details.PerformanceImpactDetailsFragmentArgs __result = new app.performance.details.PerformanceImpactDetailsFragmentArgs();
    // Sets this class's loader on the bundle before any value is read, so any unparcelling uses
    // it.
    bundle.setClassLoader(app.performance.details.PerformanceImpactDetailsFragmentArgs.class.getClassLoader());
    // Presence is checked explicitly because getLong returns 0 for a missing key, which could not
    // be told apart from a real 0.
    if (bundle.containsKey("impactFrom")) {
      long impactFrom;
      impactFrom = bundle.getLong("impactFrom");
      __result.arguments.put("impactFrom", impactFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"impactFrom\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("impactTo")) {
      long impactTo;
      impactTo = bundle.getLong("impactTo");
      __result.arguments.put("impactTo", impactTo);
    } else {
      throw new IllegalArgumentException("Required argument \"impactTo\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("productType")) {
      String productType;
      productType = bundle.getString("productType");
      // A key that is present but holds null is rejected with its own message, separate from the
      // missing-key case.
      if (productType == null) {
        throw new IllegalArgumentException("Argument \"productType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("productType", productType);
    } else {
      throw new IllegalArgumentException("Required argument \"productType\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
  @SuppressWarnings("unchecked")
  public boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    app.performance.details.PerformanceImpactDetailsFragmentArgs that = (app.performance.details.PerformanceImpactDetailsFragmentArgs) object;
    // Same presence-then-value comparison as ActionPerformanceImpacts.equals. After fromBundle,
    // both sides always hold all three keys.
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
    if (getProductType() != null ? !getProductType().equals(that.getProductType()) : that.getProductType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Same hashing as ActionPerformanceImpacts.hashCode but without the action id term. For
    // example, impactFrom 0, impactTo 0 and a null productType would give 31*(31*(31*1+0)+0)+0 =
    // 29791.
    int result = 1;
    result = 31 * result + (int) (getImpactFrom() ^ (getImpactFrom() >>> 32));
    result = 31 * result + (int) (getImpactTo() ^ (getImpactTo() >>> 32));
    result = 31 * result + (getProductType() != null ? getProductType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return StringHelper.newBuilder("PerformanceImpactDetailsFragmentArgs{")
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
