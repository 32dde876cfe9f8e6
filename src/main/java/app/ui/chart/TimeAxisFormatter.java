package app.ui.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A simple x-axis formatter which presents a timestamp formatted to local time and in the
 * 24-hour HH:mm format.
 */

public class TimeAxisFormatter implements IAxisValueFormatter {

    public final List<Long> timestamps;

    public TimeAxisFormatter(List<Long> values) {
        this.timestamps = values;
    }

    /**
     * v is truncated to an index into timestamps. A null list or an index past the end yields an
     * empty label.
     */
    @Override
    public String getFormattedValue(float v, AxisBase axis) {
        if (timestamps != null && (int) v < timestamps.size()) {
            long time = timestamps.get((int) v);

            // Locale.US keeps the digits fixed, while the default time zone shows device-local
            // hours.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            dateFormat.setTimeZone(TimeZone.getDefault());
            return dateFormat.format(time);
        }

        return "";
    }
}
