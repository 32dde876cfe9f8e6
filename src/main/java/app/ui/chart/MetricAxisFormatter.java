package app.ui.chart;

import app.ui.ValueUnit;

/**
 * Formats an axis value with its unit and strips the unit text so only the number remains.
 */

public class MetricAxisFormatter implements i.c.a.a.f.d {

    public final ValueUnit unit;

    public MetricAxisFormatter(ValueUnit unit) {
        this.unit = unit;
    }

    @Override
    public String a(float v, i.c.a.a.d.a axis) {

        String compositeDataUnit = unit.format(v, false);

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
