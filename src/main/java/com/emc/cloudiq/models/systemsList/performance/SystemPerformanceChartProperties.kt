/*
 * Holds the unit, optional label, title and optional average, minimum and maximum describing one
 * performance chart.
 */
package com.emc.cloudiq.models.systemsList.performance

import app.ui.ValueUnit
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemPerformanceChartProperties(
  val unit: ValueUnit,
  val unitLabel: String?,
  val title: String,
  val avg: Double?,
  val min: Double?,
  val max: Double?
)
