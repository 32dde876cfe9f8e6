// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** Whether the entry lies within the x range of its data set. */
    protected boolean isInBoundsX(Entry e, IDataSet set) {
        return e != null && e.getX() >= set.getXMin() && e.getX() <= set.getXMax();
    }

    /** The indices of the entries to draw: all of them, as nothing is zoomed here. */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(IDataSet dataSet) {
            min = 0;
            max = dataSet.getEntryCount() - 1;
            range = max - min;
        }
    }
}
