/*
 * Makes each tab that a TabLayoutMediator creates non-clickable, so tapping a tab does nothing;
 * the shared INSTANCE holds no state.
 */
package capacity.prediction.summary;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class NoClickableTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int position) {
    tab.view.setClickable(false);
  }

  public static final NoClickableTabConfigurator INSTANCE = new NoClickableTabConfigurator();
}
