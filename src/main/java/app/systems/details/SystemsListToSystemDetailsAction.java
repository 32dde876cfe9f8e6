/*
 * Navigation action from the systems list to system details. It carries a required systemId and an
 * optional category in a map, which getArguments turns into a Bundle for the destination.
 */
package app.systems.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.emc.cloudiq.R;

import java.util.HashMap;

public class SystemsListToSystemDetailsAction implements NavDirections {

	public final HashMap arguments = new HashMap();

	public SystemsListToSystemDetailsAction(@NonNull String systemId, @Nullable NoExtras extra) {
		// A null systemId throws at construction, so the map holds a non-null id from the start.
		if (systemId == null) {
			throw new IllegalArgumentException("Argument \"systemId\" is marked as non-null but was passed a null value.");
		}
		// The category is not set here; callers such as BaseSystemsAdapter put it into arguments
		// afterwards.
		this.arguments.put("systemId", systemId);
	}

	@SuppressWarnings("unchecked")
	@NonNull
	@Override
	public Bundle getArguments() {
		Bundle __result = new Bundle();
		// Without a category the bundle gets "HEALTH", matching the default
		// SystemDetailsFragmentArgs.fromBundle applies. getCategory on this action still returns
		// null in that case.
		if (arguments.containsKey("category")) {
			String category = (String) arguments.get("category");
			__result.putString("category", category);
		} else {
			__result.putString("category", "HEALTH");
		}
		if (arguments.containsKey("systemId")) {
			String systemId = (String) arguments.get("systemId");
			__result.putString("systemId", systemId);
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public String getCategory() {
		return (String) arguments.get("category");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public String getSystemId() {
		return (String) arguments.get("systemId");
	}

	@Override
	public int getActionId() {
		return R.id.action_systems_list_to_system_details;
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
		SystemsListToSystemDetailsAction that = (SystemsListToSystemDetailsAction) object;
		// Because presence is compared, an action with no category and one with category "HEALTH"
		// are unequal, even though they produce matching bundles.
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
		int result = 1;
		result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
		result = 31 * result + (getSystemId() != null ? getSystemId().hashCode() : 0);
		// The action id is mixed in last, so the hash depends on which action this is as well as
		// on its arguments.
		result = 31 * result + getActionId();
		return result;
	}

	@Override
	public String toString() {
		return "ActionSystemsListToSystemDetails(actionId=" + getActionId() + "){" +
			"category=" + getCategory() +
			", systemId=" + getSystemId() +
		"}";
	}
}
