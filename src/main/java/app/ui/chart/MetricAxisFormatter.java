package app.ui.chart;

import app.ui.ValueUnit;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Formats an axis value with its unit and strips the unit text so only the number remains.
 */

public class MetricAxisFormatter implements IAxisValueFormatter {

    public final ValueUnit unit;

    public MetricAxisFormatter(ValueUnit unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axis) {

        String compositeDataUnit = unit.format((double) v, false);

        switch (unit) {
            case IOPS:
                compositeDataUnit = compositeDataUnit.replace(" IOPS", "");
                break;

            case BPS:
                compositeDataUnit = compositeDataUnit.replace("Bps", "").replace(" ", "");
                break;
        }

        return compositeDataUnit;
    }
}
