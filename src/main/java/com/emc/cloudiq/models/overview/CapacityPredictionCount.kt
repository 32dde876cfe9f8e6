/*
 * Labelled, categorised count whose three fields all must be present.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityPredictionCount(val label: String, val category: String, val count: Int)
