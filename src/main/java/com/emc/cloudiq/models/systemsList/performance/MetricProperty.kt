/*
 * A named metric entry with an optional string value and an impacted flag that defaults to false.
 */
package com.emc.cloudiq.models.systemsList.performance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetricProperty(
    val name: String,
    val value: String?,
    val impacted: Boolean = false
)
