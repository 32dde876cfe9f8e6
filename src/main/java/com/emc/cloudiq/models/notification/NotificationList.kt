/*
 * A notification list and its count, both defaulting when absent.
 */
package com.emc.cloudiq.models.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationList(
    val entryCount: Int = 0,
    val entries: List<Notification> = emptyList()
)
