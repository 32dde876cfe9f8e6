/*
 * Opens the capacity prediction drill-down from the overview destination when a count is tapped.
 * The item's category becomes the capacity category and the holder's category field becomes the
 * object type.
 */
package capacity.prediction.summary;

import android.view.View;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.overview.CapacityPredictionCount;

import app.observers.NavigationHelper;
import app.overview.OverviewToCapacityPredictionDirections;

public final class CapacityCountClickListener implements View.OnClickListener {
  public final CapacityPredictionCount item;
  public final CapacityPredictionViewHolder holder;

  @Override
  public final void onClick(View it) {
    String category = item.getCategory();
    // holder.category is read at click time rather than at construction, so it reflects whatever
    // value the holder held when tapped.
    String objectType = holder.category;
    OverviewToCapacityPredictionDirections directions = new OverviewToCapacityPredictionDirections(category, objectType, null);
    NavigationHelper.navigate(holder.itemView, R.id.overview_destination, directions);
  }

  public CapacityCountClickListener(CapacityPredictionViewHolder holder, CapacityPredictionCount item) {
    this.holder = holder;
    this.item = item;
  }
}
