/*
 * Fills the inherited float buffer for horizontal bars, where the value runs along x and the
 * entry's x position sets a vertical band. Each rectangle takes four slots through addBar, so the
 * buffer needs at least four floats per rectangle written. index is rewound afterwards, so the
 * next feed starts at slot 0.
 */
package chart.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarBuffer extends BarBuffer {

    public HorizontalBarBuffer(int size, int dataSets, boolean containsStacked) {
        super(size, dataSets, containsStacked);
    }

    @Override
    public void feed(IBarDataSet dataSet) {

        // phaseX limits how many entries are drawn. With 10 entries and phaseX 0.5, size is 5.0
        // and indexes 0 to 4 are written; with phaseX 0.55, size is 5.5 and index 5 is written
        // too.
        float size = dataSet.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i++) {

            BarEntry e = dataSet.getEntryForIndex(i);

            // A null entry writes nothing, so the following rectangles move up in the buffer with
            // no gap.
            if (e == null) {
                continue;
            }

            float x = e.getX();
            float y = e.getY();

            float[] vals = e.getYVals();

            if (!containsStacked || vals == null) {

                float left, right, top, bottom;

                // inverted swaps the value end. For y = 3, the normal case gives left 0 and right
                // 3, while inverted gives left 3 and right 0.
                if (inverted) {
                    left = y >= 0 ? y : 0;
                    right = y <= 0 ? y : 0;
                }
                else {
                    right = y >= 0 ? y : 0;
                    left = y <= 0 ? y : 0;
                }

                // The band is barWidth tall and centred on x. For x = 2 and barWidth 0.8, top is
                // 2.4 and bottom is 1.6.
                top = x + barWidthHalf;
                bottom = x - barWidthHalf;

                // multiply the height of the rect with the phase
                if (right > 0) {
                    right *= phaseY;
                }
                else {
                    left *= phaseY;
                }

                super.addBar(left, top, right, bottom);

            }
            else {

                // posY grows from 0 through the positive values, and negY climbs from minus the
                // negative sum toward 0. For vals {2, -1, 3} with a negative sum of 1, the
                // segments are [0,2], [-1,0] and [2,5]. A zero value takes the positive branch and
                // gives a zero-width segment at posY.
                float posY = 0f;
                float negY = -e.getNegativeSum();
                float yStart = 0f;

                // fill the stack
                for (int k = 0; k < vals.length; k++) {

                    float value = vals[k];

                    if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    }
                    else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    float left, right, top, bottom;

                    if (inverted) {
                        left = y >= yStart ? y : yStart;
                        right = y <= yStart ? y : yStart;
                    }
                    else {
                        right = y >= yStart ? y : yStart;
                        left = y <= yStart ? y : yStart;
                    }

                    top = x + barWidthHalf;
                    bottom = x - barWidthHalf;

                    // multiply the height of the rect with the phase
                    right = right * phaseY;
                    left = left * phaseY;

                    super.addBar(left, top, right, bottom);
                }
            }
        }
        // Rewinds so the buffer is read from slot 0 and the next feed overwrites it from the
        // front.
        index = 0;
    }
}
