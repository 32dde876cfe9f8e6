package app.overview.connectivity;

import android.view.View;

import com.emc.cloudiq.R;
import com.emc.cloudiq.ui.overview.connectivity.ConnectivityFragment;

import app.observers.NavigationHelper;
import app.overview.OverviewToConnectivityDirections;

/**
 * Navigates from the overview destination to the connectivity drill-down. It passes the
 * connectivity state given at construction as the category.
 */
public final class ConnectivityClickListener implements View.OnClickListener {
  public final String connectivityState;
  public final ConnectivityFragment fragment;

  @Override
  public final void onClick(View it) {
    ConnectivityFragment fragment = this.fragment;
    String category = this.connectivityState;
    NavigationHelper.navigate(fragment, R.id.overview_destination, new OverviewToConnectivityDirections(category, null));
  }

  public ConnectivityClickListener(ConnectivityFragment fragment, String connectivityState) {
    this.fragment = fragment;
    this.connectivityState = connectivityState;
  }
}
