/*
 * Picks the largest unit, from years down to minutes, that the time elapsed since a millisecond
 * timestamp reaches, then prints the whole count of that unit with a suffix.
 */
package app.ui

/**
 * Format passed time into a short human readable text, e.g. 1m, 2y, etc
 */
object TimeAgoFormatter {
    private const val yearMillis = 31449600000L
    private const val monthMillis = 2592000000L
    private const val dayMillis = 86400000L
    private const val hourMillis = 3600000L
    private const val minuteMillis = 60000L

    @JvmStatic
    fun format(timestamp: Long): String {
        val now = System.currentTimeMillis()
        val difference = now - timestamp
        // Integer division truncates: 90 minutes is 5400000 ms, which reaches hourMillis, and
        // 5400000 / 3600000 gives "1h". Anything under a minute gives "0m". A future timestamp
        // makes the difference negative and lands in the minute branch.
        return when {
            difference >= yearMillis -> "${difference / yearMillis}y"
            difference >= monthMillis -> "${difference / monthMillis}mo"
            difference >= dayMillis -> "${difference / dayMillis}d"
            difference >= hourMillis -> "${difference / hourMillis}h"
            else -> "${difference / minuteMillis}m"
        }
    }
}
