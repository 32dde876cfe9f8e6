// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** A bar; with several values it is a stack whose y is their sum. */
public class BarEntry extends Entry {
    private final float[] mYVals;
    private Range[] mRanges;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
        if (vals != null) {
            mRanges = new Range[vals.length];
            float posRemain = 0f;
            for (float value : vals) {
                if (value < 0f) {
                    mNegativeSum -= value;
                } else {
                    mPositiveSum += value;
                }
            }
            float negRemain = -mNegativeSum;
            for (int i = 0; i < vals.length; i++) {
                if (vals[i] < 0f) {
                    mRanges[i] = new Range(negRemain, negRemain - vals[i]);
                    negRemain -= vals[i];
                } else {
                    mRanges[i] = new Range(posRemain, posRemain + vals[i]);
                    posRemain += vals[i];
                }
            }
        }
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float value : vals) {
                sum += value;
            }
        }
        return sum;
    }

    public float[] getYVals() {
        return mYVals;
    }

    /** The from-to span of each stack value, negative values stacked downwards from 0. */
    public Range[] getRanges() {
        return mRanges;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    /** The sum of the negative values, as a positive number. */
    public float getNegativeSum() {
        return mNegativeSum;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }
}
