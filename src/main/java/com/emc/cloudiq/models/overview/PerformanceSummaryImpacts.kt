/*
 * Data class wrapping a list of id strings, serialized by Moshi.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceSummaryImpacts(
    val ids: List<String>
)
