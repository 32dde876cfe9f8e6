package com.emc.cloudiq.models.notification

/**
 * @param type type of notification
 * @param entryId id of the entry
 * @param notification the notification held by this entry
 */
data class NotificationEntry(val type: Int,
                             val entryId: Long,
                             val notification: Notification?)
