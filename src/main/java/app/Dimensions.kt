package app

import app.observers.NavigationHelper

/**
 * This many dp in pixels on the device's screen, truncated like DensityUtils.dpToPx.
 */
fun Int.dpToPx(): Int = NavigationHelper.dpToPx(this).toInt()
