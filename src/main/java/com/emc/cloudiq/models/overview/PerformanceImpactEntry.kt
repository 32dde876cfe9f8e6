/*
 * Model for one performance-impact item: an id and type string plus a SystemSummaryModel and
 * SystemPerformanceCharts, all non-null.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.emc.cloudiq.models.systemsList.performance.SystemPerformanceCharts
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceImpactEntry(
    val id: String,
    val type: String,
    val systemSummary: SystemSummaryModel,
    val systemPerfCharts: SystemPerformanceCharts
)
