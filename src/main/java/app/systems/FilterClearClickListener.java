/*
 * On click, sets every option in every filter group of the panel inactive, then calls
 * rebuildOptions on the panel and reapplies the filters on the systems list fragment.
 */
package app.systems;

import android.view.View;

import com.emc.cloudiq.models.common.FilterGroup;
import com.emc.cloudiq.models.common.FilterOption;
import com.emc.cloudiq.ui.common.FilterPanel;
import com.emc.cloudiq.ui.systemsList.SystemsListFragment;

import app.systems.details.SystemsListFilterPanelListener;

public final class FilterClearClickListener implements View.OnClickListener {
  public final FilterPanel panel;

  @Override
  public final void onClick(View view) {
    for(FilterGroup group : this.panel.filterGroups){
      for(FilterOption option : group.getOptions()){
        option.setActive(false);
      }
    }
    // Runs only after the loop has cleared every option, and applyFilters runs only after this
    // call.
    this.panel.rebuildOptions();
    // applyListener must be a SystemsListFilterPanelListener, or the cast throws
    // ClassCastException.
    SystemsListFragment sysList = ((SystemsListFilterPanelListener)this.panel.applyListener).fragment;
    sysList.applyFilters();
  }

  public FilterClearClickListener(FilterPanel panel) {
    this.panel = panel;
  }
}
