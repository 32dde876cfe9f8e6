/*
 * Capacity prediction entries with a subtitle, filling EntryCollectionResponse's entries and
 * entryCount, with a Moshi adapter requested through JsonClass.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.EntryCollectionResponse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityPredictionDetails(val subtitle: String,
    override val entries: List<CapacityPredictionEntry>,
    override val entryCount: Int
) : EntryCollectionResponse<CapacityPredictionEntry>()
