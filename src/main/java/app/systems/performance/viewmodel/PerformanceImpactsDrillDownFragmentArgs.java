/*
 * Reads the required ids string array for the performance impacts drill-down screen from a Bundle
 * into a map, and exposes it with equality, hashing and a string form.
 */
package app.systems.performance.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;

public class PerformanceImpactsDrillDownFragmentArgs {

	public final HashMap arguments = new HashMap();

	public PerformanceImpactsDrillDownFragmentArgs() {
	}

	@NonNull
	public static PerformanceImpactsDrillDownFragmentArgs fromBundle(@NonNull Bundle bundle) {
		PerformanceImpactsDrillDownFragmentArgs __result = new PerformanceImpactsDrillDownFragmentArgs();
		bundle.setClassLoader(PerformanceImpactsDrillDownFragmentArgs.class.getClassLoader());
		// ids has no default: a missing key or a null array both throw, so every instance from
		// fromBundle holds an array, which may be empty.
		if (bundle.containsKey("ids")) {
			String[] ids;
			ids = bundle.getStringArray("ids");
			if (ids == null) {
				throw new IllegalArgumentException("Argument \"ids\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("ids", ids);
		} else {
			throw new IllegalArgumentException("Required argument \"ids\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@NonNull
	public String[] getIds() {
		return (String[]) arguments.get("ids");
	}

	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		PerformanceImpactsDrillDownFragmentArgs that = (PerformanceImpactsDrillDownFragmentArgs) object;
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
		// Arrays.hashCode hashes the contents, so arrays with the same ids in the same order give
		// the same hash.
		result = 31 * result + Arrays.hashCode(getIds());
		return result;
	}

	@Override
	public String toString() {
		return "PerformanceImpactsDrillDownFragmentArgs{" +
			"ids=" + getIds() +
		"}";
	}
}
