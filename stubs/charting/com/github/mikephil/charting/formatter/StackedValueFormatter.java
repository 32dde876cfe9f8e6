// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

/** Formats a stack value with the given decimals and appendix; without drawWholeStack only the top value gets the stack total. */
public class StackedValueFormatter implements IValueFormatter {
    private final boolean mDrawWholeStack;
    private final String mAppendix;
    private final int mDecimals;

    public StackedValueFormatter(boolean drawWholeStack, String appendix, int decimals) {
        mDrawWholeStack = drawWholeStack;
        mAppendix = appendix;
        mDecimals = decimals;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (!mDrawWholeStack && entry instanceof BarEntry && ((BarEntry) entry).isStacked()) {
            float[] vals = ((BarEntry) entry).getYVals();
            if (vals[vals.length - 1] != value) {
                return "";
            }
            value = entry.getY();
        }
        return String.format(Locale.US, "%." + mDecimals + "f", value) + mAppendix;
    }
}
