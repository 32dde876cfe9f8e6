/*
 * Observer for SystemPerformanceDetails values on behalf of PerformanceDetailsFragment. Each
 * non-null value is first bound into the fragment's chart container through NavigationHelper, and
 * afterwards each direct child that is a SystemPerformanceView receives the value's product type.
 */
package app.performance.details;

import android.view.View;

import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceDetails;
import com.emc.cloudiq.ui.systemsList.performance.details.PerformanceDetailsFragment;

import androidx.lifecycle.Observer;

import app.observers.NavigationHelper;
import app.performance.view.SystemPerformanceView;

/**
 * Anything passed to onChanged that is not a SystemPerformanceDetails throws ClassCastException.
 */
public final class PerformanceDetailsObserver implements Observer {
  public final PerformanceDetailsFragment fragment;

  public PerformanceDetailsObserver(PerformanceDetailsFragment fragment) {
    this.fragment = fragment;
  }

  // Shows the loaded details and passes their product type to every performance view
  @Override
  public final void onChanged(Object o) {
    SystemPerformanceDetails details = (SystemPerformanceDetails) o;
    // A null value is ignored, so the charts keep whatever they showed before.
    if (details != null) {
      String type = details.getType();
      NavigationHelper.bindPerformanceDetails(details, fragment.getChartContainer());
      // Only direct children of the container are checked; SystemPerformanceViews nested deeper do
      // not receive the type.
      for (int i = 0; i < fragment.getChartContainer().getChildCount(); i++) {
        View child = fragment.getChartContainer().getChildAt(i);
        if (child instanceof SystemPerformanceView) {
          ((SystemPerformanceView) child).setProductType(type);
        }
      }
    }
  }
}
