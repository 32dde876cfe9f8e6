/*
 * Groups a type tag, a system summary and its performance charts, and JSON must supply all three.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemPerformanceDetails(
    val type: String,
    val systemSummary: SystemSummaryModel,
    val systemPerfCharts: SystemPerformanceCharts,
)
