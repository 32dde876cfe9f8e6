/*
 * Holds one system's id, summary and health card, and building it sets showMore on the summary it
 * is given.
 */
package com.emc.cloudiq.models.systemsList.health

import com.emc.cloudiq.models.common.components.SystemSummaryModel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemHealthCard(
        val id: String,
        val systemSummary: SystemSummaryModel,
        val systemHealth: SystemHealthCardModel
) {
    init {
        systemSummary.showMore = true
    }
}
