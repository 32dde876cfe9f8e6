package chart.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Flat array of bar rects, with four floats per rect in the order left, top, right, bottom.
 */
public class BarBuffer  {

    /** index in the buffer */
    public int index = 0;

    public float phaseX = 1f;
    public float phaseY = 1f;

    public final float[] buffer;

    public float barWidth;
    public boolean containsStacked = false;
    public boolean inverted = false;

    // dataSets is not used
    public BarBuffer(int size, int dataSets, boolean containsStacked) {
        this.index  = 0;
        // The size must cover four floats per rect written, or addBar throws
        // ArrayIndexOutOfBoundsException.
        buffer = new float[size];
        this.containsStacked = containsStacked;
        barWidth = 1f;
    }

    public void addBar(float left, float top, float right, float bottom) {

        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

  // Writes one rect per entry, or per stack value for stacked entries, then rewinds the index
  public void feed(IBarDataSet dataSet) {

    // phaseX limits how many entries are drawn. For example, 10 entries at 0.5 stop after index 4.
    float size = dataSet.getEntryCount() * phaseX;
    float barWidthHalf = barWidth / 2f;

    for (int i = 0; i < size; i++) {

      BarEntry e = dataSet.getEntryForIndex(i);

      if (e == null) {
        continue;
      }

      float x = e.getX();
      float y = e.getY();

      float[] vals = e.getYVals();

      if (!containsStacked || vals == null) {

        float left = x - barWidthHalf;
        float right = x + barWidthHalf;
        float bottom, top;

        if (inverted) {
          // Bars span from 0 to y, and inverted swaps which edge gets y.
          bottom = y >= 0 ? y : 0;
          top = y <= 0 ? y : 0;
        } else {
          top = y >= 0 ? y : 0;
          bottom = y <= 0 ? y : 0;
        }

        // multiply the height of the rect with the phase
        if (top > 0) {
          top = top * phaseY;
        } else {
          // Only the edge away from zero is scaled. For example, y = -8 at phaseY 0.5 gives bottom
          // -4 and top 0.
          bottom *= phaseY;
        }

          addBar(left, top, right, bottom);

      } else {

        float posY = 0f;
        // negY starts at -e.getNegativeSum() and rises by the magnitude of each negative value.
        float negY = -e.getNegativeSum();
        float yStart = 0f;

        // fill the stack
        for (int k = 0; k < vals.length; k++) {

          float value = vals[k];

          if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
            // a zero value while one side of the stack is still empty
            y = value;
            yStart = y;
          } else if (value >= 0.0f) {
            y = posY;
            // Positive values stack upward. For example, vals {2, 3} give rects 0..2 and 2..5.
            yStart = posY + value;
            posY = yStart;
          } else {
            y = negY;
            yStart = negY + Math.abs(value);
            negY += Math.abs(value);
          }

          float left = x - barWidthHalf;
          float right = x + barWidthHalf;
          float bottom, top;

          if (inverted) {
            bottom = y >= yStart ? y : yStart;
            top = y <= yStart ? y : yStart;
          } else {
            top = y >= yStart ? y : yStart;
            bottom = y <= yStart ? y : yStart;
          }

          // multiply the height of the rect with the phase
          top = top * phaseY;
          bottom *= phaseY;

            addBar(left, top, right, bottom);
        }
      }
    }
    // Rewinds so the next feed overwrites from the start. The rects stay in buffer until then.
    index = 0;
  }



}
