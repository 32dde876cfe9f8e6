/*
 * On click, reapplies the systems list filters. It reaches the fragment through the panel's
 * applyListener, which must be a SystemsListFilterPanelListener, or the cast throws
 * ClassCastException.
 */
package app.systems;

import android.view.View;

import com.emc.cloudiq.ui.common.FilterPanel;
import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

import app.systems.details.SystemsListFilterPanelListener;

public final class FilterApplyClickListener implements View.OnClickListener {
  public final FilterPanel panel;

  @Override
  public final void onClick(View view) {
    // the panel's apply listener wraps the systems list fragment
    SystemsListFragment sysList = ((SystemsListFilterPanelListener)this.panel.applyListener).fragment;
    sysList.applyFilters();
  }

  public FilterApplyClickListener(FilterPanel panel) {
    this.panel = panel;
  }
}
