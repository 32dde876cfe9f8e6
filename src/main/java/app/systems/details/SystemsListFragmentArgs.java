/*
 * Reads the optional filter field and filter option for the systems list screen from a Bundle into
 * a map, with value equality, hashing and a string form.
 */
package app.systems.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class SystemsListFragmentArgs {

	public final HashMap arguments = new HashMap();

	public SystemsListFragmentArgs() {
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static SystemsListFragmentArgs fromBundle(@NonNull Bundle bundle) {
		SystemsListFragmentArgs __result = new SystemsListFragmentArgs();
		bundle.setClassLoader(SystemsListFragmentArgs.class.getClassLoader());
		// Absent keys are stored as null, so after fromBundle both keys are present and neither
		// argument is required.
		if (bundle.containsKey("filterField")) {
			String filterField;
			filterField = bundle.getString("filterField");
			// A key that is present with a null value is kept as null, since neither argument
			// rejects any value.
			__result.arguments.put("filterField", filterField);
		} else {
			__result.arguments.put("filterField", null);
		}
		if (bundle.containsKey("filterOption")) {
			String filterOption;
			filterOption = bundle.getString("filterOption");
			__result.arguments.put("filterOption", filterOption);
		} else {
			__result.arguments.put("filterOption", null);
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public String getFilterField() {
		return (String) arguments.get("filterField");
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public String getFilterOption() {
		return (String) arguments.get("filterOption");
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
		SystemsListFragmentArgs that = (SystemsListFragmentArgs) object;
		// Presence and value checks give different answers only for an instance made with the
		// public constructor, whose map starts empty.
		if (arguments.containsKey("filterField") != that.arguments.containsKey("filterField")) {
			return false;
		}
		if (getFilterField() != null ? !getFilterField().equals(that.getFilterField()) : that.getFilterField() != null) {
			return false;
		}
		if (arguments.containsKey("filterOption") != that.arguments.containsKey("filterOption")) {
			return false;
		}
		if (getFilterOption() != null ? !getFilterOption().equals(that.getFilterOption()) : that.getFilterOption() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// With both arguments null this gives 31 * (31 * 1 + 0) + 0 = 961. That is the same hash
		// as an empty instance from the public constructor, which equals still treats as different
		// because its keys are absent.
		result = 31 * result + (getFilterField() != null ? getFilterField().hashCode() : 0);
		result = 31 * result + (getFilterOption() != null ? getFilterOption().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "SystemsListFragmentArgs{" +
			"filterField=" + getFilterField() +
			", filterOption=" + getFilterOption() +
		"}";
	}
}
