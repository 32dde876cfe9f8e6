/*
 * Reads the system details screen arguments from a Bundle into a map and exposes them with value
 * equality, hashing and a string form. The map must be filled by fromBundle. An instance made with
 * the public constructor has no keys, and both of its getters return null.
 */
package app.systems.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class SystemDetailsFragmentArgs {

	public final HashMap arguments = new HashMap();

	public SystemDetailsFragmentArgs() {
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static SystemDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
		SystemDetailsFragmentArgs __result = new SystemDetailsFragmentArgs();
		// The class loader is set before any read, so bundle values are resolved with this class's
		// loader.
		bundle.setClassLoader(SystemDetailsFragmentArgs.class.getClassLoader());
		// A missing category defaults to "HEALTH", the same default
		// SystemsListToSystemDetailsAction.getArguments writes. A present but null category is
		// rejected.
		if (bundle.containsKey("category")) {
			String category;
			category = bundle.getString("category");
			if (category == null) {
				throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("category", category);
		} else {
			__result.arguments.put("category", "HEALTH");
		}
		// systemId has no default: an absent key or a null value both throw, so every instance
		// from fromBundle holds a non-null id.
		if (bundle.containsKey("systemId")) {
			String systemId;
			systemId = bundle.getString("systemId");
			if (systemId == null) {
				throw new IllegalArgumentException("Argument \"systemId\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("systemId", systemId);
		} else {
			throw new IllegalArgumentException("Required argument \"systemId\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@Nullable
	public String getCategory() {
		return (String) arguments.get("category");
	}

	@NonNull
	public String getSystemId() {
		return (String) arguments.get("systemId");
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
		SystemDetailsFragmentArgs that = (SystemDetailsFragmentArgs) object;
		// Key presence is compared before the values, so an instance whose map lacks a key is
		// unequal to one holding that key.
		if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
			return false;
		}
		if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
			return false;
		}
		if (arguments.containsKey("systemId") != that.arguments.containsKey("systemId")) {
			return false;
		}
		if (getSystemId() != null ? !getSystemId().equals(that.getSystemId()) : that.getSystemId() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961, so a parsed instance
		// never hashes from null values alone.
		int result = 1;
		result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
		result = 31 * result + (getSystemId() != null ? getSystemId().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "SystemDetailsFragmentArgs{" +
			"category=" + getCategory() +
			", systemId=" + getSystemId() +
		"}";
	}
}
