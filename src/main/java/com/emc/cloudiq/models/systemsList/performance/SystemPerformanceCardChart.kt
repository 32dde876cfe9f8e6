/*
 * Moshi model for one chart: a required chart type plus optional lists of times, values and lower
 * and upper bounds, any of which may be null.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemPerformanceCardChart(
    val type: PerformanceChartType,
    val time: List<Long>?,
    val value: List<Float>?,
    val lower: List<Float>?,
    val upper: List<Float>?
) {
    override fun toString(): String {
        return "SystemPerformanceCardChart(type=" + type + ", time=" + time + ", value=" + value + ", lower=" + lower + ", upper=" + upper + ")"
    }
}
