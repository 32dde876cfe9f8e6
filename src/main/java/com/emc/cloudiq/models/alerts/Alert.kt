/*
 * One alert summary as read from JSON: id, message, raw numeric timestamp, severity and system
 * name.
 */
package com.emc.cloudiq.models.alerts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Alert(val id: String,
                 val message: String,
                 val rawTimestamp: Long,
                 val severity: String,
                 val storageSystemName: String
)
