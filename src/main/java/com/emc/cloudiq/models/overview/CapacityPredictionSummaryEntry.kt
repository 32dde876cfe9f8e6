/*
 * One summary group: an object type, a title and its prediction counts.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityPredictionSummaryEntry(
    val objectType: String,
    val title: String,
    val content: List<CapacityPredictionCount>
)
