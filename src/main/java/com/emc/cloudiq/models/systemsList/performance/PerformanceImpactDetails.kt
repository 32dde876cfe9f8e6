/*
 * Pairs a title with a list of PerformanceDetailsItem entries, mapped to JSON through Moshi.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceImpactDetails(
    val title: String,
    val content: List<PerformanceDetailsItem>
)
