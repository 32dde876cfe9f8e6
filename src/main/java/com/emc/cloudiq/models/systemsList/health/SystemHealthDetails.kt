/*
 * Pairs a system summary with its health issues, and on construction copies the summary's title
 * and health-uncertainty flag into the issues model.
 */
package com.emc.cloudiq.models.systemsList.health

import com.emc.cloudiq.models.common.components.SystemSummaryModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemHealthDetails(
    val systemSummary: SystemSummaryModel,
    val healthIssues: SystemHealthIssuesModel
) {

    init {
        healthIssues.systemName = systemSummary.title
        healthIssues.isHealthUncertain = systemSummary.isHealthUncertain
    }
}
