/*
 * Holds one connectivity record: an id, a system summary and its connectivity properties, all
 * non-null.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectivityEntry(
        val id: String,
        val systemSummary: SystemSummaryModel,
        val connectivityProperties: ConnectivityProperties
)
