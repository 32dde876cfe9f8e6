/*
 * Handles taps on one performance card row by asking the adapter to open system details with the
 * fixed "PERFORMANCE" tag, the card's id and the tapped view.
 */
package app.performance.cards;

import android.view.View;

import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCard;

public final class PerformanceCardClickListener implements View.OnClickListener {
  public final PerformanceCardAdapter adapter;
  public final SystemPerformanceCard card;

  public PerformanceCardClickListener(
      PerformanceCardAdapter adapter, SystemPerformanceCard card) {
    this.adapter = adapter;
    this.card = card;
  }

  @Override
  public final void onClick(View v) {
    adapter.openSystemDetails("PERFORMANCE", card.getId(), v);
  }
}
