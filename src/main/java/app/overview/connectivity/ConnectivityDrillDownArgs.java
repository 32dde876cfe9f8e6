/*
 * Parses and holds the single navigation argument of the connectivity drill-down. fromBundle reads
 * it from a Bundle into a map keyed by argument name. Equality, hashing and the text form all read
 * the value through getConnectivityCategory, so two instances with the same category string
 * compare equal. Only fromBundle gives a filled instance; the public no-argument constructor
 * leaves the map empty, and the getter then returns null.
 */
package app.overview.connectivity;

import android.os.Bundle;

import app.util.StringHelper;

import java.util.HashMap;

public class ConnectivityDrillDownArgs {

  public final HashMap arguments = new HashMap();

  public ConnectivityDrillDownArgs() {
  }

  public static ConnectivityDrillDownArgs fromBundle(Bundle bundle) {
    ConnectivityDrillDownArgs __outArgs = new ConnectivityDrillDownArgs();
    // Setting the class loader before any read lets the bundle unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(ConnectivityDrillDownArgs.class.getClassLoader());
    if (bundle.containsKey("connectivityCategory")) {
      String connectivityCategory;
      connectivityCategory = bundle.getString("connectivityCategory");
      // A key that is present but holds null is rejected just like a missing key, so an instance
      // built here always holds a non-null category.
      if (connectivityCategory == null) {
        throw new IllegalArgumentException("Argument \"connectivityCategory\" is marked as non-null but was passed a null value.");
      }
      __outArgs.arguments.put("connectivityCategory", connectivityCategory);
    } else {
      throw new IllegalArgumentException("Required argument \"connectivityCategory\" is missing and does not have an android:defaultValue");
    }
    return __outArgs;
  }

  public String getConnectivityCategory() {
    return (String) arguments.get("connectivityCategory");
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
    ConnectivityDrillDownArgs that = (ConnectivityDrillDownArgs) object;
    if (arguments.containsKey("connectivityCategory") != that.arguments.containsKey("connectivityCategory")) {
      return false;
    }
    // The comparison is null-safe: two null categories count as equal, for example two instances
    // made by the bare constructor.
    if (getConnectivityCategory() != null ? !getConnectivityCategory().equals(that.getConnectivityCategory()) : that.getConnectivityCategory() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in the category hash with multiplier 31, and a null category adds 0,
    // so an empty instance hashes to 31 * 1 + 0 = 31.
    result = 31 * result + (getConnectivityCategory() != null ? getConnectivityCategory().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder b = StringHelper.newBuilder("ConnectivityDrillDownFragmentArgs{connectivityCategory=");
    b.append(getConnectivityCategory());
    b.append("}");
    return b.toString();
  }
}
