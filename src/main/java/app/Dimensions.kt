package app

import android.content.res.Resources

/**
 * This many dp in pixels on the device's screen, truncated like DensityUtils.dpToPx.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
