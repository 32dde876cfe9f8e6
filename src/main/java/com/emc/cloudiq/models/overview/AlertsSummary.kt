/*
 * Alert entries plus a required total; entries default to an empty list.
 */
package com.emc.cloudiq.models.overview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertsSummary(
    val entries: List<AlertSummaryEntry> = emptyList(),
    val totalAlertsCount: Int
)
