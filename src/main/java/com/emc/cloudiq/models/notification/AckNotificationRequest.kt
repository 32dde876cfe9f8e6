package com.emc.cloudiq.models.notification

import com.squareup.moshi.JsonClass

/**
 * @param notificationId the ID of the notification being acknowledged
 */
@JsonClass(generateAdapter = true)
data class AckNotificationRequest(val notificationId: String)
