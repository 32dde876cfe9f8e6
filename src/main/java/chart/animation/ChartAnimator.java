package chart.animation;

import android.animation.ValueAnimator;

/**
 * The class has no fields, so construction keeps no state.
 */
public class ChartAnimator {

  /**
   * The listener is accepted but not used.
   */
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
    }
}
