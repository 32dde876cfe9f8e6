/*
 * Closes open overlays on SystemPerformanceView charts once they have scrolled fully out of sight.
 * On each scroll change it walks the direct children of the fragment's root view. For a chart that
 * is off screen and has its impact panel or legend shown, it calls resetInteractions.
 */
package app.performance.details;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.emc.cloudiq.ui.systemsList.performance.details.PerformanceDetailsFragment;

import app.performance.view.SystemPerformanceView;

public final class PerformanceImpactsScrollListener implements NestedScrollView.OnScrollChangeListener {
  public final PerformanceDetailsFragment fragment;

  public PerformanceImpactsScrollListener(PerformanceDetailsFragment fragment) {
    this.fragment = fragment;
  }

  // Resets the overlays of performance views that are no longer visible
  @Override
  public final void onScrollChange(
      NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // getView is null before the fragment's view exists or after it is destroyed; such scroll
    // events are ignored. The root is cast to ViewGroup, so it must be one.
    if (fragment.getView() != null) {
      for (int j = 0; j < ((ViewGroup) fragment.getView()).getChildCount(); j++) {
        View child = ((ViewGroup) fragment.getView()).getChildAt(j);
        if (child instanceof SystemPerformanceView) {
          // The rect is first filled with the root's hit rect, and then getLocalVisibleRect
          // overwrites it. Only the boolean result is used: false means no part of the child is
          // visible.
          Rect scrollBounds = new Rect();
          fragment.getView().getHitRect(scrollBounds);
          if (!child.getLocalVisibleRect(scrollBounds)) {
            SystemPerformanceView performanceImpactView = (SystemPerformanceView) child;
            // Check if the impact panel or the legend is currently open
            boolean isShowPerformanceImpactOverlay = performanceImpactView.impactPanelShown || performanceImpactView.legendShown;
            if (isShowPerformanceImpactOverlay){
              performanceImpactView.resetInteractions();
            }
          }
        }
      }
    }
  }
}
