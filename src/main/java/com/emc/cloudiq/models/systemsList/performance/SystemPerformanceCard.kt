/*
 * Moshi model for one system's performance card, combining an id and type with a system summary
 * and the card's chart and metric data.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemPerformanceCard(
    val id: String,
    val type: String,
    var systemSummary: SystemSummaryModel,
    val perfCardData: SystemPerformanceCardData
) {
    init {
        // This changes the summary instance that was passed in, so every holder of that object
        // sees showMore as true.
        systemSummary.showMore = true
    }

    override fun toString(): String {
        return buildString {
            append("SystemPerformanceCard(id=")
            append(id)
            append(", type=")
            append(type)
            append(", systemSummary=")
            append(systemSummary)
            append(", perfCardData=")
            append(perfCardData)
            append(")")
        }
    }
}
