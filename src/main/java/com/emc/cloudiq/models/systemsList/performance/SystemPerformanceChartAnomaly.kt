/*
 * Describes one anomaly span with timestamps, upper and lower bound lists, and a high flag.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemPerformanceChartAnomaly(
        val time: List<Long>,
        val upper: List<Float>,
        val lower: List<Float>,
        val high: Boolean)
