/*
 * Decoded capacity-prediction summary: grouped entries plus a total of matching objects.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityPredictionSummary(
    val entries: List<CapacityPredictionSummaryEntry>,
    val totalMatchingObjects: Int
): OverviewCapacityPrediction()
