package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

/**
 * Capacity Prediction No Issue information.
 */
@JsonClass(generateAdapter = true)
data class CapacityPredictionNoIssue(val type: String) : OverviewCapacityPrediction()
