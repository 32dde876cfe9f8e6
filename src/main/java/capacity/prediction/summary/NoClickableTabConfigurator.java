package capacity.prediction.summary;

import com.emc.cloudiq.ui.overview.capacity.summary.CapacityPredictionFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Treats every tab the same whatever its position: the tab's view is made non-clickable.
 */
public final class NoClickableTabConfigurator implements i.d.a.c.b0.c.b {
  @Override
  public final void a(TabLayout.Tab tab, int position) {
    int initialPage = CapacityPredictionFragment.initialPage;
    tab.g.setClickable(false);
  }

  public static final NoClickableTabConfigurator INSTANCE = new NoClickableTabConfigurator();
}
