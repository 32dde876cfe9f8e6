/*
 * Turns a chart x value into a date label, reading the value as an index into timeStamps and
 * showing one day or a range ending 23 hours 59 minutes later.
 */
package app.ui.chart

import app.util.StringHelper
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DateAxisFormatter(val timeStamps: List<Long>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase): String {

        // The float is truncated, so 2.7 reads timeStamps[2].
        val dateValue = timeStamps[value.toInt()]

        val dateFormatter = SimpleDateFormat("MMM. d", Locale.US)
        dateFormatter.timeZone = TimeZone.getDefault()
        var sb = StringBuilder(dateFormatter.format(dateValue))

        val calendarStart = Calendar.getInstance()
        calendarStart.timeInMillis = dateValue

        val calendarEnd = Calendar.getInstance()
        calendarEnd.timeInMillis = dateValue
        calendarEnd.add(Calendar.HOUR_OF_DAY, 23)
        calendarEnd.add(Calendar.MINUTE, 59)

        // A timestamp at local midnight on Mar 5 ends at 23:59 the same day, giving "Mar. 5"; one
        // at noon ends the next day, giving "Mar. 5-6".
        if (calendarStart.get(Calendar.DAY_OF_MONTH) == calendarEnd.get(Calendar.DAY_OF_MONTH)) {
            return sb.toString()
        }


        val format = when (calendarEnd.get(Calendar.MONTH) == calendarStart.get(Calendar.MONTH)) {
            true -> {
                "d"
            }
            false -> {
                StringHelper.concatTwo("\n", "MMM. d")
            }
        }


        dateFormatter.applyPattern(format)
        sb.append("-" + dateFormatter.format(calendarEnd.timeInMillis))
        return sb.toString()
    }


}
