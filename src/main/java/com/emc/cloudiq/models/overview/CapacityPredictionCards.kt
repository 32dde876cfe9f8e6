/*
 * Prediction entries with a matching-object total, as one kind of OverviewCapacityPrediction.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityPredictionCards(val entries: List<CapacityPredictionEntry>,
  val totalMatchingObjects: Int) : OverviewCapacityPrediction()
