/*
 * A batch of alerts with a count reported alongside the entries.
 */
package com.emc.cloudiq.models.alerts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertList(
        val entryCount: Int,
        val entries: List<Alert>
)
