/*
 * Switches the capacity list back to summary pages whenever a summary arrives. It sets the title
 * from the matching-object count and applies only the changed rows, found by diffing old against
 * new summary entries. A null value is ignored.
 */
package capacity.prediction.summary;

import com.emc.cloudiq.models.overview.CapacityPredictionSummary;
import com.emc.cloudiq.models.overview.CapacityPredictionSummaryEntry;
import com.emc.cloudiq.ui.overview.capacity.summary.CapacityPredictionFragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class CapacitySummaryObserver implements Observer<Object> {
  public final CapacityPredictionFragment fragment;

  @Override
  public final void onChanged(Object value) {
    CapacityPredictionSummary summary = (CapacityPredictionSummary) value;
    if (summary != null) {
      fragment.setTitleValue(summary.getTotalMatchingObjects());
      SummaryListAdapter adapter = fragment.adapter;
      List<CapacityPredictionSummaryEntry> entries = summary.getEntries();
      // 0 switches the adapter to the summary pages
      adapter.viewType = 0;
      // SummaryDiffCallback must be given the old summaryEntries before the next line replaces
      // them. The true flag makes DiffUtil also detect rows that moved.
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SummaryDiffCallback(adapter.summaryEntries, entries), true);
      adapter.summaryEntries = entries;
      diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
    }
  }

  public CapacitySummaryObserver(CapacityPredictionFragment fragment) {
    this.fragment = fragment;
  }
}
