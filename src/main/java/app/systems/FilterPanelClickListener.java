/*
 * Click listener that hides the FilterPanel it was built with; the clicked view is ignored.
 */
package app.systems;

import android.view.View;

import com.emc.cloudiq.ui.common.FilterPanel;

public final class FilterPanelClickListener implements View.OnClickListener {
  public final FilterPanel panel;

  @Override
  public final void onClick(View view) {
    // closes panel
    this.panel.hide();
  }

  public FilterPanelClickListener(FilterPanel panel) {
    this.panel = panel;
  }
}
