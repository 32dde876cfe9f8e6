/*
 * Data class holding a content list of PerformanceSummaryImpacts, serialized by Moshi.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceSummaryEntry(
    val content: List<PerformanceSummaryImpacts>
)
