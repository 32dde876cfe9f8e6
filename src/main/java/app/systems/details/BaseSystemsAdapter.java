/*
 * Base for paged list adapters that open a system's details in one of two ways: through the
 * activity's navigator, or through a navigation action that carries the system id and category.
 * The flag below picks the route on every call.
 */
package app.systems.details;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.observers.NavigationHelper;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;

public abstract class BaseSystemsAdapter<T, VH extends RecyclerView.ViewHolder> extends PagedListAdapter<T, VH> {

	/**
	 * Defaults to false, so subclasses use the navigation action unless they set it.
	 */
	public boolean navigateViaActivity = false;

	public BaseSystemsAdapter(@NonNull DiffUtil.ItemCallback<T> callback) {
		super(callback);
	}

	public void openSystemDetails(String category, String id, View host) {
		// This route requires the host view's context to be the SingleActivity, and it passes id
		// and category on without a null check.
		if (navigateViaActivity) {
			((SingleActivity) host.getContext()).navigator.openSystemDetails(id, category);
		} else {
			SystemsListToSystemDetailsAction action = new SystemsListToSystemDetailsAction(id, null);
			// Only the action route rejects a null category, and it does so before navigating.
			if (category == null) {
				throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
			}
			action.arguments.put("category", category);
			NavigationHelper.navigate(host, R.id.systems_destination, action);
		}
	}
}
