// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.animation;

/** No animation here: every chart is drawn at full phase. */
public class ChartAnimator {
}
