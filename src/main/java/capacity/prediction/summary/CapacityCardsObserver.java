/*
 * Switches the capacity summary list to per-object cards when a cards value arrives. It sets the
 * title from the matching-object count, diffs the adapter's old entries against the new ones and
 * dispatches only the changes. The page-dot tabs are hidden when exactly one object matches and
 * shown otherwise. A null value does nothing.
 */
package capacity.prediction.summary;

import android.view.View;

import com.emc.cloudiq.models.overview.CapacityPredictionCards;
import com.emc.cloudiq.models.overview.CapacityPredictionEntry;
import com.emc.cloudiq.ui.overview.capacity.summary.CapacityPredictionFragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class CapacityCardsObserver implements Observer<Object> {
  public final CapacityPredictionFragment fragment;

  @Override
  public final void onChanged(Object value) {
    CapacityPredictionCards cards = (CapacityPredictionCards) value;
    if (cards != null) {
      fragment.setTitleValue(cards.getTotalMatchingObjects());
      SummaryListAdapter adapter = fragment.adapter;
      List<CapacityPredictionEntry> entries = cards.getEntries();
      // 1 switches the adapter to the per-object cards
      adapter.viewType = 1;
      // EntryDiffCallback needs the old entries, so it must be built before that field is
      // overwritten on the next line.
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new EntryDiffCallback(adapter.entries, entries), true);
      adapter.entries = entries;
      // The changes are dispatched only after the new entries are stored, so any rows that are
      // rebound read the new list.
      diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
      // For example, a count of 1 hides the dots, while a count of 0 or 3 shows them.
      if (cards.getTotalMatchingObjects() == 1) {
        fragment.dotsTabs.setVisibility(View.GONE);
      } else {
        fragment.dotsTabs.setVisibility(View.VISIBLE);
      }
    }
  }

  public CapacityCardsObserver(CapacityPredictionFragment fragment) {
    this.fragment = fragment;
  }
}
