/*
 * Like PerformanceImpactCards but lists PerformanceSummaryEntry items; another
 * OverviewPerformanceImpact subtype.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceImpactSummary(
    val entries: List<PerformanceSummaryEntry>,
    val totalMatchingObjects: Int
) : OverviewPerformanceImpact()
