/*
 * Holds a notification's fields, each defaulting to empty or zero when omitted at construction.
 */
package com.emc.cloudiq.models.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    val id: String = "",
    val title: String = "",
    val message: String = "",
    val timestamp: Long = 0L,
    val systemId: String = "")
