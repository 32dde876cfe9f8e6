package capacity.prediction.summary;

import android.view.View;

import com.emc.cloudiq.models.overview.CapacityPredictionCards;
import com.emc.cloudiq.models.overview.CapacityPredictionEntry;
import com.emc.cloudiq.ui.overview.capacity.summary.CapacityPredictionFragment;

import h.o.z;
import h.u.b.o_2;

import java.util.List;

/**
 * Applies per-object card data to the fragment. A null value is ignored and nothing changes.
 */
public final class CapacityCardsObserver implements z {
  public final CapacityPredictionFragment fragment;

  @Override
  public final void a(Object value) {
    CapacityPredictionFragment fragment = this.fragment;
    CapacityPredictionCards cards = (CapacityPredictionCards) value;
    if (cards != null) {
      fragment.setTitleValue(cards.getTotalMatchingObjects());
      CapacityPredictionAdapter adapter = fragment.adapter;
      List<CapacityPredictionEntry> entries = cards.getEntries();
      // 1 switches the adapter to the per-object cards
      adapter.mode = 1;
      // CardsDiffCallback needs the old cardEntries, so it must be built before that field is
      // overwritten on the next line.
      o_2.c diffResult = o_2.a(new CardsDiffCallback(adapter.cardEntries, entries), true);
      adapter.cardEntries = entries;
      diffResult.b(new h.u.b.b(adapter));
      // Page dots are hidden only when exactly one object matches. Zero or several matching
      // objects show them.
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
