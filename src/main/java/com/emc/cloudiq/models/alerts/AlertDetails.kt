/*
 * Detail view of one alert, in which only description may be null, and properties map string keys
 * to strings.
 */
package com.emc.cloudiq.models.alerts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertDetails(
        val message: String,
        val description: String?,
        val properties: Map<String, String>,
        val severity: String
)
