package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonClass

/**
 * Overview capacity prediction entry containing system summary and capacity prediction properties.
 * @property systemId system id value
 * @property systemSummary system summary information
 * @property capacityPrediction capacity prediction properties
 */
@JsonClass(generateAdapter = true)
data class CapacityPredictionEntry(
    val systemId: String,
    val systemSummary: SystemSummaryModel,
    val capacityPrediction: CapacityPredictionProperties
) {

    /**
     * This runs on every construction, including deserialization and copy(), so each new entry's
     * summary starts with show-more enabled.
     */
    init {

        // Set true to show System Summary 'more' details
        systemSummary.showMore = true
    }
}
