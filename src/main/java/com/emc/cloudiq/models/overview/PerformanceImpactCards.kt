/*
 * Model pairing a list of PerformanceImpactEntry items with a matching-object count, as an
 * OverviewPerformanceImpact subtype.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerformanceImpactCards(
    val entries: List<PerformanceImpactEntry>,
    val totalMatchingObjects: Int
) : OverviewPerformanceImpact()
