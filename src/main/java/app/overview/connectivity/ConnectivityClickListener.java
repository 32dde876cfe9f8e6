package app.overview.connectivity;

import android.view.View;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;
import com.emc.cloudiq.models.overview.ConnectivityEntry;
import com.emc.cloudiq.ui.overview.connectivity.ConnectivityFragment;

import app.observers.NavigationHelper;
import app.overview.OverviewToConnectivityDirections;

/**
 * On the overview card, navigates from the overview destination to the connectivity drill-down,
 * passing the connectivity state given at construction as the category. On a drill-down row,
 * opens the health details of the system at that position.
 */
public final class ConnectivityClickListener implements View.OnClickListener {
  public final String connectivityState;
  public final ConnectivityFragment fragment;
  public final ConnectivityAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View it) {
    if (adapter != null) {
      // The entry is read at click time; a null placeholder makes the click do nothing.
      ConnectivityEntry entry = (ConnectivityEntry) adapter.getItem(position);
      if (entry != null) {
        // This cast requires the view to be hosted in SingleActivity.
        ((SingleActivity) it.getContext()).navigator.openSystemDetails(entry.getId(), "HEALTH");
      }
      return;
    }
    String category = this.connectivityState;
    NavigationHelper.navigate(fragment, R.id.overview_destination, new OverviewToConnectivityDirections(category, null));
  }

  public ConnectivityClickListener(ConnectivityFragment fragment, String connectivityState) {
    this.fragment = fragment;
    this.connectivityState = connectivityState;
    this.adapter = null;
    this.position = -1;
  }

  public ConnectivityClickListener(ConnectivityAdapter adapter, int position) {
    this.fragment = null;
    this.connectivityState = null;
    this.adapter = adapter;
    this.position = position;
  }
}
