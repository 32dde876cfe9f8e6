package capacity.prediction.summary;

import com.emc.cloudiq.models.overview.CapacityPredictionSummary;
import com.emc.cloudiq.models.overview.CapacityPredictionSummaryEntry;
import com.emc.cloudiq.ui.overview.capacity.summary.CapacityPredictionFragment;

import h.o.z;
import h.u.b.o_2;

import java.util.List;

/**
 * Applies summary data to the fragment, and a null value is ignored. This observer never changes
 * the page dots.
 */
public final class CapacitySummaryObserver implements z {
  public final CapacityPredictionFragment fragment;

  @Override
  public final void a(Object value) {
    CapacityPredictionFragment fragment = this.fragment;
    CapacityPredictionSummary summary = (CapacityPredictionSummary) value;
    if (summary != null) {
      fragment.setTitleValue(summary.getTotalMatchingObjects());
      CapacityPredictionAdapter adapter = fragment.adapter;
      List<CapacityPredictionSummaryEntry> entries = summary.getEntries();
      // 0 switches the adapter to the summary pages
      adapter.mode = 0;
      // SummaryDiffCallback needs the old summaryEntries, so it must be built before that field is
      // overwritten on the next line.
      o_2.c diffResult = o_2.a(new SummaryDiffCallback(adapter.summaryEntries, entries), true);
      adapter.summaryEntries = entries;
      diffResult.b(new h.u.b.b(adapter));
    }
  }

  public CapacitySummaryObserver(CapacityPredictionFragment fragment) {
    this.fragment = fragment;
  }
}
