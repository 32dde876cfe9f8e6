/*
 * Makes a click on a view act like choosing the filter menu item, by routing it through the
 * fragment's onOptionsItemSelected with that item.
 */
package app.systems.details;

import android.view.View;

import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

public final class SystemsListClickListener implements View.OnClickListener {

	public final SystemsListFragment fragment;

	public SystemsListClickListener(SystemsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.onOptionsItemSelected(fragment.filterMenuItem);
	}
}
