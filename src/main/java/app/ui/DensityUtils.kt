/*
 * Converts dp to pixels by the screen density, dropping the fraction: 3 dp at density 1.5 gives 4.
 */
package app.ui

import android.content.Context

object DensityUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        with(context.resources) {
            return (dp * displayMetrics.density).toInt()
        }
    }
}
