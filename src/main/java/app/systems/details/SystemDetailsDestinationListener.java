/*
 * Reacts to each navigation change on the system details screen. The root destination asks the
 * activity's navigator to show its root. Any other destination shows the fragment's view picker
 * and makes the navigator's main controller its current one.
 */
package app.systems.details;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.ui.MainNavigator;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;
import com.emc.cloudiq.ui.systemsList.SystemDetailsFragment;

public final class SystemDetailsDestinationListener implements NavController.OnDestinationChangedListener {

	public final SystemDetailsFragment fragment;

	public SystemDetailsDestinationListener(SystemDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
		// requireActivity throws when the fragment is not attached, so this listener must run only
		// while the fragment is attached.
		if (destination.getId() == R.id.system_details_root) {
			((SingleActivity) fragment.requireActivity()).navigator.showRoot();
		} else {
			fragment.showViewPicker();
			MainNavigator navigator = ((SingleActivity) fragment.requireActivity()).navigator;
			navigator.currentNavController = navigator.navController;
		}
	}
}
