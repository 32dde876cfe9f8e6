/*
 * Fills the connectivity overview card from each summary it receives. It sets the title from the
 * total system count, then binds each status entry to the matching row on the fragment. A null
 * value is ignored and leaves the card as it was.
 */
package app.overview.connectivity;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.overview.ConnectivitySummary;
import com.emc.cloudiq.ui.overview.connectivity.ConnectivityFragment;

import timber.log.Timber;

import androidx.lifecycle.Observer;

public final class ConnectivitySummaryObserver implements Observer<Object> {
  public final ConnectivityFragment fragment;

  @Override
  public final void onChanged(Object value) {
    ConnectivitySummary summary = (ConnectivitySummary) value;
    if (summary != null) {
      int total = summary.getTotalSystemCount();
      // The total is passed as the only format argument of the title string resource.
      fragment.titleView.setText(fragment.getResources().getString(R.string.overview_connectivity_title, new Object[]{total}));

      for (ConnectivitySummary.Entry entry : summary.getEntries()) {
        Integer count = entry.getCount();
        String status = entry.getConnectivityStatus();
        // Each of the four known status strings picks one row. An entry whose status matches none
        // of them is only logged, so its count appears nowhere on the card.
        switch (status) {
          case "NEVER_CONNECTED":
            fragment.bindConnectivityItem(fragment.notSetUp, count, status);
            break;
          case "INSTALLBASE_NEEDS_UPDATE":
            fragment.bindConnectivityItem(fragment.ibIssues, count, status);
            break;
          case "NOT_CONNECTED":
            fragment.bindConnectivityItem(fragment.lostConnection, count, status);
            break;
          case "CONNECTED":
            fragment.bindConnectivityItem(fragment.connected, count, status);
            break;
          default:
            Timber.e("Received unknown connectivity status: %s", status);
            break;
        }
      }
    }
  }

  public ConnectivitySummaryObserver(ConnectivityFragment fragment) {
    this.fragment = fragment;
  }
}
