/*
 * Parses and holds the two navigation arguments of the capacity prediction drill-down, capacity
 * category and object type. fromBundle reads them from a Bundle into a map keyed by argument name.
 * Equality, hashing and toString all read through the two getters, so instances whose two strings
 * are equal compare equal. The public no-argument constructor leaves the map empty, and both
 * getters then return null.
 */
package capacity.prediction.drilldown;

import android.os.Bundle;

import app.util.StringHelper;

import java.util.HashMap;

public class CapacityPredictionDrillDownArgs {

  public final HashMap arguments = new HashMap();

  public CapacityPredictionDrillDownArgs() {
  }

  public static CapacityPredictionDrillDownArgs fromBundle(Bundle bundle) {
    CapacityPredictionDrillDownArgs __outArgs = new CapacityPredictionDrillDownArgs();
    // Setting the class loader first lets the bundle unparcel its contents with this app's classes
    // before any key is read.
    bundle.setClassLoader(CapacityPredictionDrillDownArgs.class.getClassLoader());
    // Both keys are required and are checked in this order, so a bundle missing both fails with
    // the capacityCategory message and never reaches objectType.
    if (bundle.containsKey("capacityCategory")) {
      String capacityCategory;
      capacityCategory = bundle.getString("capacityCategory");
      // A key that is present but holds null is rejected like a missing one, so a parsed instance
      // holds two non-null strings.
      if (capacityCategory == null) {
        throw new IllegalArgumentException("Argument \"capacityCategory\" is marked as non-null but was passed a null value.");
      }
      __outArgs.arguments.put("capacityCategory", capacityCategory);
    } else {
      throw new IllegalArgumentException("Required argument \"capacityCategory\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("objectType")) {
      String objectType;
      objectType = bundle.getString("objectType");
      if (objectType == null) {
        throw new IllegalArgumentException("Argument \"objectType\" is marked as non-null but was passed a null value.");
      }
      __outArgs.arguments.put("objectType", objectType);
    } else {
      throw new IllegalArgumentException("Required argument \"objectType\" is missing and does not have an android:defaultValue");
    }
    return __outArgs;
  }

  @SuppressWarnings("unchecked")
  public String getCapacityCategory() {
    return (String) arguments.get("capacityCategory");
  }

  @SuppressWarnings("unchecked")
  public String getObjectType() {
    return (String) arguments.get("objectType");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CapacityPredictionDrillDownArgs that = (CapacityPredictionDrillDownArgs) object;
    if (arguments.containsKey("capacityCategory") != that.arguments.containsKey("capacityCategory")) {
      return false;
    }
    // Each field comparison is null-safe, so two nulls match; the key-presence check just above
    // also keeps an empty map from matching one that holds the key.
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
    // Each field is folded in as 31 * result plus its hash, with null adding 0. With both fields
    // null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getCapacityCategory() != null ? getCapacityCategory().hashCode() : 0);
    result = 31 * result + (getObjectType() != null ? getObjectType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The output has the form CapacityPredictionDrillDownFragmentArgs{capacityCategory=X,
    // objectType=Y}, and a null field prints as null.
    StringBuilder b = StringHelper.newBuilder("CapacityPredictionDrillDownFragmentArgs{capacityCategory=");
    b.append(getCapacityCategory());
    b.append(", ");
    b.append("objectType=");
    b.append(getObjectType());
    b.append("}");
    return b.toString();
  }
}
