/*
 * One severity's alert count; severity and count are required, and showFlag defaults to false.
 */
package com.emc.cloudiq.models.overview

import com.emc.cloudiq.models.common.LocalizedObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertSummaryEntry(
    val severity: LocalizedObject<String>,
    val count: Int,
    val showFlag: Boolean? = false
)
